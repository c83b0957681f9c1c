/*
 * Base keyboard state that initialize fills in and close releases: the context, delegate, keyboard
 * definition, layout and a Preferences instance fetched for the context. Key data goes to
 * registered consumers in the order they were added, and the first consumer that accepts it ends
 * the search. Combined states merge the IME-specific bits set from outside with the definition's
 * initial states, so they need initialize to have run and close not yet called.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyDataConsumer;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyboardSettings;
import unnamed.Preferences;

/**
 * Abstract base class whose purpose is to provide common functionalities of IKeyboard so that it
 * gets easier for clients to implement IKeyboard.
 */
public abstract class AbstractKeyboard implements IKeyboard {

  public KeyboardDef keyboardDef;
  public Context context;
  public IKeyboardDelegate delegate;
  public Preferences resourceCache;

  protected ImeDef keyboardLayout;

  // Initial state for IME specific reasons
  private long imeStates;

  protected KeyboardSettings keyboardMode;

  /**
   * Allows duplicates, so a consumer added twice is asked twice; removing it once drops only its
   * first entry.
   */
  private final List keyDataConsumers = new LinkedList();

  @Override
  public void initialize(Context context, IKeyboardDelegate delegate, KeyboardDef keyboardDef,
      ImeDef keyboardLayout, KeyboardSettings keyboardMode) {
    this.context = context;
    this.delegate = delegate;
    resourceCache = Preferences.getInstance(context);
    this.keyboardDef = keyboardDef;
    this.keyboardLayout = keyboardLayout;
    this.keyboardMode = keyboardMode;
  }

  @Override
  public void close() {
    resourceCache = null;
    context = null;
    delegate = null;
    keyboardDef = null;
    keyboardLayout = null;
  }

  @Override
  public final void setImeSpecificInitialStates(long states) {
    imeStates = states;
  }

  @Override
  public final void addKeyDataConsumer(IKeyDataConsumer consumer) {
    keyDataConsumers.add(consumer);
  }

  @Override
  public final void removeKeyDataConsumer(IKeyDataConsumer consumer) {
    keyDataConsumers.remove(consumer);
  }

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    // With no consumers the loop is skipped and false is returned, meaning the key data was not
    // handled.
    for (Iterator it = keyDataConsumers.iterator(); it.hasNext(); ) {
      IKeyDataConsumer keyDataConsumer = (IKeyDataConsumer) it.next();
      if (keyDataConsumer.consumeKeyData(keyData)) {
        return true;
      }
    }
    return false;
  }

  protected long getCombinedStates() {
    // Bitwise OR of both sets, e.g. imeStates 0x1 and initialStates 0x4 give 0x5.
    return imeStates | keyboardDef.initialStates;
  }
}
