package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.util.List;

import unnamed.Candidate;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;

/**
 * A keyboard that consumes KeyData and can pass it on to consumers added at runtime.
 */
public interface IKeyboard extends IKeyDataConsumer {

    void initialize(Context context, IKeyboardDelegate ikeyboarddelegate, KeyboardDef keyboarddef,
            ImeDef keydefinition, KeyboardSettings keyboardsettings);

    void onActivate(EditorInfo editorinfo);

    void onDeactivate();

    void addKeyDataConsumer(IKeyDataConsumer ikeydataconsumer);

    void removeKeyDataConsumer(IKeyDataConsumer ikeydataconsumer);

    void setImeSpecificInitialStates(long l);

    long getStates();

    boolean isStateSupported(long l);

    /**
     * Begin and end bracket a group of changeState calls so they are handled as one batch.
     */
    void beginBatchChangeState();

    void changeState(long l, boolean flag);

    void endBatchChangeState();

    /**
     * Views are requested per keyboard section. The active view and the default view can differ.
     */
    View getActiveKeyboardView(KeyboardSection keyboardsection);

    View getDefaultKeyboardView(KeyboardSection keyboardsection);

    boolean shouldAlwaysShowKeyboardView(KeyboardSection keyboardsection);

    void discardKeyboardView(KeyboardSection keyboardsection);

    boolean returnToPrime(KeyData keydata);

    boolean setComposingText(CharSequence charsequence);

    void setReadingTextCandidates(List list);

    void appendTextCandidates(List list, Candidate candidate, boolean flag);

    void textCandidatesUpdated(boolean flag);

    void close();
}
