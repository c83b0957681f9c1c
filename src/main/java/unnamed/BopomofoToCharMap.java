package unnamed;

import android.util.SparseArray;

/**
 * A subclass of SparseArray(Integer, String) for mapping bopomofo symbols
 * and tone marks into Chinese text.
 */
public final class BopomofoToCharMap extends SparseArray {

    /**
     * Keys are code points in the Bopomofo block plus spacing tone marks. SparseArray.put keeps
     * keys sorted, so the order of calls does not matter. Unmapped keys return null from get.
     */
    public BopomofoToCharMap() {
        // Initials and medials with their corresponding Chinese characters.
        put(0x3105, "\u73bb"); put(0x3106, "\u5761"); put(0x3107, "\u6478"); put(0x3108, "\u4f5b"); put(0x3109, "\u5f97");
        put(0x310A, "\u7279"); put(0x310B, "\u8bb7"); put(0x310C, "\u52d2"); put(0x310D, "\u54e5"); put(0x310E, "\u79d1");
        put(0x310F, "\u559d"); put(0x3110, "\u57fa"); put(0x3111, "\u6b3a"); put(0x3112, "\u5e0c"); put(0x3113, "\u77e5");
        put(0x3114, "\u86a9"); put(0x3115, "\u8bd7"); put(0x3116, "\u65e5"); put(0x3117, "\u8d44"); put(0x3118, "\u96cc");
        put(0x3119, "\u601d"); put(0x3127, "\u8863"); put(0x3128, "\u5c4b"); put(0x3129, "\u8fc2");

        // Finals with their corresponding Chinese characters.
        put(0x311A, "\u554a"); put(0x311B, "\u5594"); put(0x311C, "\u9e45"); put(0x311D, "\u8036"); put(0x311E, "\u54c0");
        put(0x311F, "\u7d0f"); put(0x3120, "\u71ac"); put(0x3121, "\u6b27"); put(0x3122, "\u5b89"); put(0x3123, "\u6069");
        put(0x3124, "\u6602"); put(0x3125, "\u4ea8"); put(0x3126, "\u513f");

        // Tone marks and their corresponding tone names.
        put(0x02C9, "\u9634\u5e73"); put(0x02CA, "\u9633\u5e73"); put(0x02C7, "\u4e0a\u58f0");
        put(0x02CB, "\u53bb\u58f0"); put(0x02D9, "\u8f7b\u58f0");
    }
}
