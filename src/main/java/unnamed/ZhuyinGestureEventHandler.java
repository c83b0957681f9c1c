/*
 * Builds the HMM gesture decoder for Zhuyin gesture input. onActivate reads the English preference
 * into withEnglish before delegating. createHmmGestureDecoder uses that flag to choose the
 * with-English or without-English configuration and to decide whether to add the English word list
 * dictionaries. All configurations and dictionaries load from the one data bundle file named by
 * DataBundleLibraryProvider.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.ime.ISpecialEventHandler;
import com.google.android.apps.inputmethod.libs.gesture.AbstractGestureEventHandler;
import com.google.android.apps.inputmethod.libs.gesture.HmmGestureDecoder;

public final class ZhuyinGestureEventHandler extends AbstractGestureEventHandler {
    private boolean withEnglish;

    public ZhuyinGestureEventHandler(Context context, ISpecialEventHandler.Delegate delegate, Preferences preferences, IUserMetrics userMetrics) {
        super(context, delegate, preferences, userMetrics);
    }

    @Override
    public void onActivate() {
        // Read before super.onActivate, so a decoder created during or after activation sees the
        // current setting.
        this.withEnglish = this.mPreferences.getBoolean(2131231280);
        super.onActivate();
    }

    @Override
    protected HmmGestureDecoder createHmmGestureDecoder() {
        String dataBundleLibraryFileName = DataBundleLibraryProvider.getInstance(this.mContext).getDataBundleLibraryFileName();
        HmmGestureDecoder hmmGestureDecoder = this.withEnglish ? new HmmGestureDecoder("zhuyin_with_english_config", dataBundleLibraryFileName) : new HmmGestureDecoder("zhuyin_without_english_config", dataBundleLibraryFileName);
        if (this.withEnglish) {
            hmmGestureDecoder.setBuiltInDictionary("en_wordlist", HmmGestureDecoder.DictionaryId.UNIGRAM, "pinyin_english_gesture", dataBundleLibraryFileName);
            hmmGestureDecoder.setBuiltInDictionary("en_wordlist", HmmGestureDecoder.DictionaryId.TOKEN_SEGMENT, "pinyin_english_token_segment", dataBundleLibraryFileName);
        }
        // The bopomofo unigram and bigram dictionaries are added in both modes.
        hmmGestureDecoder.setBuiltInDictionary("zh-hant-t-i0-und-x-i0-bopomofo", HmmGestureDecoder.DictionaryId.UNIGRAM, "zhuyin_syllable_gesture", dataBundleLibraryFileName);
        hmmGestureDecoder.setBuiltInDictionary("zh-hant-t-i0-und-x-i0-bopomofo", HmmGestureDecoder.DictionaryId.BIGRAM_BINARY, "zhuyin_gesture_bigram", dataBundleLibraryFileName);
        return hmmGestureDecoder;
    }
}
