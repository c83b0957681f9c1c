package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Thrown when the engine answers in a way the wrapper cannot go on from.
 */
public class HmmEngineInternalException extends RuntimeException {

  public HmmEngineInternalException() {
  }

  public HmmEngineInternalException(String message) {
    super(message);
  }
}
