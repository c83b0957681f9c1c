/*
 * Turns hardware key events into KeyData for Zhuyin typing. Space and enter become COMMIT presses
 * with no text, keys in the table become DECODE presses carrying one Zhuyin symbol, and every
 * other key falls back to the parent interpreter.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.util.SparseArray;
import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import unnamed.CodePointKeyInterpreter;
import unnamed.TouchAction;
import unnamed.Intention;

public class ZhuyinKeyEventInterpreter extends CodePointKeyInterpreter {
    /**
     * Maps 41 Android key codes, covering digit, letter and some punctuation keys, to one symbol
     * each; the initial capacity matches the entry count, and codes are appended in ascending
     * order as SparseArray keeps its keys sorted.
     */
    private static final SparseArray zhuyinSymbols = new SparseArray(41);

    static {
        zhuyinSymbols.append(7, "\u3122");
        zhuyinSymbols.append(8, "\u3105");
        zhuyinSymbols.append(9, "\u3109");
        zhuyinSymbols.append(10, "\u02c7");
        zhuyinSymbols.append(11, "\u02cb");
        zhuyinSymbols.append(12, "\u3113");
        zhuyinSymbols.append(13, "\u02ca");
        zhuyinSymbols.append(14, "\u02d9");
        zhuyinSymbols.append(15, "\u311a");
        zhuyinSymbols.append(16, "\u311e");
        zhuyinSymbols.append(29, "\u3107");
        zhuyinSymbols.append(30, "\u3116");
        zhuyinSymbols.append(31, "\u310f");
        zhuyinSymbols.append(32, "\u310e");
        zhuyinSymbols.append(33, "\u310d");
        zhuyinSymbols.append(34, "\u3111");
        zhuyinSymbols.append(35, "\u3115");
        zhuyinSymbols.append(36, "\u3118");
        zhuyinSymbols.append(37, "\u311b");
        zhuyinSymbols.append(38, "\u3128");
        zhuyinSymbols.append(39, "\u311c");
        zhuyinSymbols.append(40, "\u3120");
        zhuyinSymbols.append(41, "\u3129");
        zhuyinSymbols.append(42, "\u3119");
        zhuyinSymbols.append(43, "\u311f");
        zhuyinSymbols.append(44, "\u3123");
        zhuyinSymbols.append(45, "\u3106");
        zhuyinSymbols.append(46, "\u3110");
        zhuyinSymbols.append(47, "\u310b");
        zhuyinSymbols.append(48, "\u3114");
        zhuyinSymbols.append(49, "\u3127");
        zhuyinSymbols.append(50, "\u3112");
        zhuyinSymbols.append(51, "\u310a");
        zhuyinSymbols.append(52, "\u310c");
        zhuyinSymbols.append(53, "\u3117");
        zhuyinSymbols.append(54, "\u3108");
        zhuyinSymbols.append(55, "\u311d");
        zhuyinSymbols.append(56, "\u3121");
        zhuyinSymbols.append(69, "\u3126");
        zhuyinSymbols.append(74, "\u3124");
        zhuyinSymbols.append(76, "\u3125");
    }

    @Override
    public KeyData convertToKeyData(KeyEvent event) {
        KeyData keyDataFromZhuyinKeyCode;
        // 62 and 66 are Android's space and enter key codes; both commit and carry no text.
        if (event.getKeyCode() == 62) {
            keyDataFromZhuyinKeyCode = new KeyData(event.getKeyCode(),
                                                   TouchAction.PRESS,
                                                   Intention.COMMIT,
                                                   null);
        } else if (event.getKeyCode() == 66) {
            keyDataFromZhuyinKeyCode = new KeyData(event.getKeyCode(),
                                                   TouchAction.PRESS,
                                                   Intention.COMMIT,
                                                   null);
        } else {
            // get returns null for a code absent from the table, which selects the parent
            // conversion; key code 29, the A key, instead yields a DECODE press carrying its table
            // symbol.
            String symbol = (String)zhuyinSymbols.get(event.getKeyCode());
            keyDataFromZhuyinKeyCode = symbol != null ?
                new KeyData(event.getKeyCode(),
                            TouchAction.PRESS,
                            Intention.DECODE,
                            symbol) :
                super.convertToKeyData(event);
        }
        return keyDataFromZhuyinKeyCode;
    }
}
