/*
 * Maps soft-key codes to the KeyData each key produces for Zhuyin decoding. The static initializer
 * fills the table once, and it is only read after that. Codes 29 to 54 carry two entries: the
 * bopomofo symbol first, then a lowercase Latin letter, a through z in order. Every other mapped
 * code carries one symbol or tone mark. getKeyCodes turns an entry into character codes for
 * ZhuyinProximityInfoBuilder.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

/*
 * Map from keycode -> key data of the Zhuyin keys.
 */
public final class ZhuyinKeyDataTable {
    private static final SparseArray keyData = new SparseArray(41);

    static {
        // Keys are added in ascending order, which lets SparseArray.append place each one at the
        // end without a search. A key added out of order would still be placed correctly.
        putKeyData(7, "\u3122");
        putKeyData(8, "\u3105");
        putKeyData(9, "\u3109");
        putKeyData(10, "\u02c7");
        putKeyData(11, "\u02cb");
        putKeyData(12, "\u3113");
        putKeyData(13, "\u02ca");
        putKeyData(14, "\u02d9");
        putKeyData(15, "\u311a");
        putKeyData(16, "\u311e");
        putKeyDataPair(29, "\u3107", "a");
        putKeyDataPair(30, "\u3116", "b");
        putKeyDataPair(31, "\u310f", "c");
        putKeyDataPair(32, "\u310e", "d");
        putKeyDataPair(33, "\u310d", "e");
        putKeyDataPair(34, "\u3111", "f");
        putKeyDataPair(35, "\u3115", "g");
        putKeyDataPair(36, "\u3118", "h");
        putKeyDataPair(37, "\u311b", "i");
        putKeyDataPair(38, "\u3128", "j");
        putKeyDataPair(39, "\u311c", "k");
        putKeyDataPair(40, "\u3120", "l");
        putKeyDataPair(41, "\u3129", "m");
        putKeyDataPair(42, "\u3119", "n");
        putKeyDataPair(43, "\u311f", "o");
        putKeyDataPair(44, "\u3123", "p");
        putKeyDataPair(45, "\u3106", "q");
        putKeyDataPair(46, "\u3110", "r");
        putKeyDataPair(47, "\u310b", "s");
        putKeyDataPair(48, "\u3114", "t");
        putKeyDataPair(49, "\u3127", "u");
        putKeyDataPair(50, "\u3112", "v");
        putKeyDataPair(51, "\u310a", "w");
        putKeyDataPair(52, "\u310c", "x");
        putKeyDataPair(53, "\u3117", "y");
        putKeyDataPair(54, "\u3108", "z");
        putKeyData(55, "\u311d");
        putKeyData(56, "\u3121");
        putKeyData(62, "\u02c9");
        putKeyData(69, "\u3126");
        putKeyData(74, "\u3124");
        putKeyData(76, "\u3125");
    }

    /**
     * The order matters because getKeyCodes returns codes in array order, so the bopomofo symbol
     * comes before the letter.
     */
    private static void putKeyDataPair(int keyCode, String bopomofo, String qwerty) {
        keyData.append(keyCode, new KeyData[]{
                new KeyData(keyCode, TouchAction.PRESS, Intention.DECODE, bopomofo),
                new KeyData(keyCode, TouchAction.PRESS, Intention.DECODE, qwerty),
        });
    }

    private static void putKeyData(int keyCode, String bopomofo) {
        keyData.append(keyCode, new KeyData[]{
                new KeyData(keyCode, TouchAction.PRESS, Intention.DECODE, bopomofo),
        });
    }

    public static KeyData[] getKeyDatas(int keyCode) {
        // Returns null for any code that is not in the table.
        return (KeyData[]) keyData.get(keyCode);
    }

    public static int[] getKeyCodes(int keyCode) {
        KeyData[] kd = getKeyDatas(keyCode);
        if (kd != null) {
            int[] codes = new int[kd.length];
            for (int i = 0; i < kd.length; ++i) {
                // Only the first char of each value is used. For example, code 29 gives {0x3107,
                // 97} and code 62 gives {0x02C9}.
                codes[i] = ((String) kd[i].keyValue).charAt(0);
            }
            return codes;
        }
        // Returns null, not an empty array, when the code is unmapped.
        return null;
    }
}
