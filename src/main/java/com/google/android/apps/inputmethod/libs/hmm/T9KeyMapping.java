package com.google.android.apps.inputmethod.libs.hmm;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.Intention;
import unnamed.TouchAction;

/**
 * The T9 keyboard number to letter layout mapping.
 * The key value of a mapped key is a numeric string.
 */
public class T9KeyMapping {

  private static int getNumber(KeyData keyData) {
    return keyData.keyValue instanceof String && ((String) keyData.keyValue).length() > 0
        ? ((String) keyData.keyValue).codePointAt(0) - '0'
        : -1;
  }

  /**
   * Determine whether the T9 mapping contains the given key.
   *
   * @param keyData The given key data.
   */
  public static boolean containsKey(KeyData keyData) {
    int keyNumber = getNumber(keyData);
    return keyNumber >= 2 && keyNumber <= 9;
  }

  /**
   * Returns the mapped candidate key data for the given key.
   *
   * @param keyData The given key to map.
   */
  public static KeyData[] mapKeyData(KeyData keyData) {
    int keyNumber = getNumber(keyData);
    return keyNumber >= 2 && keyNumber <= 9
        ? KEY_DATA_2_9[keyNumber - 2]
        : null;
  }

  /**
   * Returns the scores in the same sequence as the mapped key data of the given key.
   */
  public static float[] mapScores(KeyData keyData) {
    int keyNumber = getNumber(keyData);
    return keyNumber >= 2 && keyNumber <= 9
        ? SCORES_2_9[keyNumber - 2]
        : null;
  }

  private static final float[] SCORES_4 = new float[] {0, 0, 0, 0};
  private static final float[] SCORES_3 = new float[] {0, 0, 0};

  private static final float[][] SCORES_2_9 = new float[][] {
    SCORES_3, SCORES_3, SCORES_3, SCORES_3,
    SCORES_3, SCORES_4, SCORES_3, SCORES_4
  };

  private static final KeyData[][] KEY_DATA_2_9 = new KeyData[][] {
    new KeyData[] {
      new KeyData(29, TouchAction.PRESS, Intention.DECODE, "a"),
      new KeyData(30, TouchAction.PRESS, Intention.DECODE, "b"),
      new KeyData(31, TouchAction.PRESS, Intention.DECODE, "c")},
    new KeyData[] {
      new KeyData(32, TouchAction.PRESS, Intention.DECODE, "d"),
      new KeyData(33, TouchAction.PRESS, Intention.DECODE, "e"),
      new KeyData(34, TouchAction.PRESS, Intention.DECODE, "f")},
    new KeyData[] {
      new KeyData(35, TouchAction.PRESS, Intention.DECODE, "g"),
      new KeyData(36, TouchAction.PRESS, Intention.DECODE, "h"),
      new KeyData(37, TouchAction.PRESS, Intention.DECODE, "i")},
    new KeyData[] {
      new KeyData(38, TouchAction.PRESS, Intention.DECODE, "j"),
      new KeyData(39, TouchAction.PRESS, Intention.DECODE, "k"),
      new KeyData(40, TouchAction.PRESS, Intention.DECODE, "l")},
    new KeyData[] {
      new KeyData(41, TouchAction.PRESS, Intention.DECODE, "m"),
      new KeyData(42, TouchAction.PRESS, Intention.DECODE, "n"),
      new KeyData(43, TouchAction.PRESS, Intention.DECODE, "o")},
    new KeyData[] {
      new KeyData(44, TouchAction.PRESS, Intention.DECODE, "p"),
      new KeyData(45, TouchAction.PRESS, Intention.DECODE, "q"),
      new KeyData(46, TouchAction.PRESS, Intention.DECODE, "r"),
      new KeyData(47, TouchAction.PRESS, Intention.DECODE, "s")},
    new KeyData[] {
      new KeyData(48, TouchAction.PRESS, Intention.DECODE, "t"),
      new KeyData(49, TouchAction.PRESS, Intention.DECODE, "u"),
      new KeyData(50, TouchAction.PRESS, Intention.DECODE, "v")},
    new KeyData[] {
      new KeyData(51, TouchAction.PRESS, Intention.DECODE, "w"),
      new KeyData(52, TouchAction.PRESS, Intention.DECODE, "x"),
      new KeyData(53, TouchAction.PRESS, Intention.DECODE, "y"),
      new KeyData(54, TouchAction.PRESS, Intention.DECODE, "z")},
  };
}
