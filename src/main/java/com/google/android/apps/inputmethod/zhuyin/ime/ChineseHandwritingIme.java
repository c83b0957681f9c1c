/*
 * Handwriting input method that picks zh_CN or zh_TW models and resources from a stored
 * simplified-Chinese preference. The preference is read at initialize and rechecked on each
 * activation, and a change calls initConfig again. In simplified mode, composing text is converted
 * by ZhuyinConverter before prediction and the resulting candidates are passed to it afterwards.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.handwriting.AbstractChineseHandwritingIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;

import java.util.List;

import unnamed.ZhuyinHmmEngineFactory;
import unnamed.KeyboardBundle;
import unnamed.ZhuyinConverter;

public class ChineseHandwritingIme extends AbstractChineseHandwritingIme {
    private ZhuyinConverter zhuyinConverter;
    private boolean simplifiedChinese;

    @Override
    public synchronized void initialize(Context context, KeyboardBundle keyboardState, IImeDelegate imeDelegate) {
        super.initialize(context, keyboardState, imeDelegate);
        // The flag is set before initConfig runs, so the overrides below already answer for the
        // stored preference.
        this.simplifiedChinese = isSimplifiedPreferred();
        initConfig();
    }

    @Override
    public void onActivate(EditorInfo editorInfo) {
        super.onActivate(editorInfo);
        boolean simplifiedPreferred = isSimplifiedPreferred();
        if (simplifiedPreferred != simplifiedChinese) {
            simplifiedChinese = simplifiedPreferred;
            initConfig();
        }
        if (simplifiedChinese) {
            // The converter is assigned only here, so simplified predict calls rely on an
            // activation having run first.
            if (zhuyinConverter == null) {
                zhuyinConverter = ZhuyinConverter.getInstance(mContext);
            }
        }
    }

    private boolean isSimplifiedPreferred() {
        return mPreferences.getBoolean(2131231131);
    }

    @Override
    protected IHmmEngineWrapper createEngineWrapper() {
        return new HmmEngineWrapper(ZhuyinHmmEngineFactory.getInstance(mContext).getHandwritingEngine());
    }

    @Override
    protected String getModelDirectory() {
        return simplifiedChinese ? "zh_CN" : "zh_TW";
    }

    @Override
    protected String getDataPath() {
        return "android_zhuyin_ime";
    }

    @Override
    protected int getResourceId() {
        return simplifiedChinese ? 2131034112 : 2131034115;
    }

    @Override
    protected List predict(CharSequence composingText) {
        // Simplified mode converts the composing text before the base prediction, then hands the
        // returned list to convertCandidates; otherwise text and list pass through unchanged.
        List candidates = super.predict(simplifiedChinese ? zhuyinConverter.convert(composingText.toString()) : composingText);
        if (simplifiedChinese) {
            zhuyinConverter.convertCandidates(candidates);
        }
        return candidates;
    }
}
