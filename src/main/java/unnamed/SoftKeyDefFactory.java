/*
 * Builds a one-key SoftKeyDef from a KeyData, using static builders shared between calls. The
 * layout id depends on whether SingleCodePointKeys supports the value's first code point. The key
 * shows the value as text, carries one action made from the key data, does not repeat and has no
 * popup alignment.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

public final class SoftKeyDefFactory {
	private static final ActionDefBuilder popupBuilder = new ActionDefBuilder();
	private static final SoftKeyDefBuilder keyDefBuilder = new SoftKeyDefBuilder();

	public static SoftKeyDef createKeyDef(KeyData keyData, Context context) {
		// keyValue must be a non-empty String, since it is cast and its first code point is read.
		int i = ((String) keyData.keyValue).codePointAt(0);
		SingleCodePointKeys singleCodePointKeys = SingleCodePointKeys.getInstance(context);
		// Pick the key layout depending on whether the first code point is supported.
		if (singleCodePointKeys.isSupported(i)) {
			i = 2130903255;
		} else {
			i = 2130903256;
		}
		// Both builders are reset before use because they are static and keep state from the
		// previous call.
		popupBuilder.reset().setSingleKey(keyData.keyCode, keyData.keyCategory, keyData.keyFlags, keyData.keyValue);
		keyDefBuilder.reset().setText(2131624166, (CharSequence) keyData.keyValue).addAction(popupBuilder.createActionDef()).setRepeatable(false).setLayoutId(i).setPopupAlignment(PopupAlignment.NONE);
		return keyDefBuilder.build();
	}
	
}
