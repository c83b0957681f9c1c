/*
 * Keyboard contract: it is set up with a KeyboardDef, an ImeDef and an IKeyboardDelegate,
 * activated per editor, and is itself an IKeyDataConsumer that also accepts further consumers. It
 * holds state as a long that can be read, tested with a mask and changed, and it hands out views
 * per KeyboardSection. Composing text and candidate lists arrive through the same calls that
 * IImeDelegate declares.
 */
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

public interface IKeyboard extends IKeyDataConsumer {

    void initialize(Context context, IKeyboardDelegate delegate, KeyboardDef keyboardDef,
            ImeDef imeDef, KeyboardSettings keyboardType);

    void onActivate(EditorInfo editorInfo);

    void onDeactivate();

    void addKeyDataConsumer(IKeyDataConsumer consumer);

    void removeKeyDataConsumer(IKeyDataConsumer consumer);

    void setImeSpecificInitialStates(long states);

    long getStates();

    boolean isStateSupported(long stateMask);

    void beginBatchChangeState();

    void changeState(long stateMask, boolean enable);

    void endBatchChangeState();

    View getActiveKeyboardView(KeyboardSection section);

    View getDefaultKeyboardView(KeyboardSection section);

    boolean shouldAlwaysShowKeyboardView(KeyboardSection section);

    void discardKeyboardView(KeyboardSection section);

    boolean returnToPrime(KeyData keyData);

    boolean setComposingText(CharSequence composingText);

    void setReadingTextCandidates(List candidates);

    void appendTextCandidates(List candidates, Candidate selectedCandidate, boolean hasMore);

    void textCandidatesUpdated(boolean hasCandidates);

    void close();
}
