package com.soltefen.emojikeyboardlibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emojis the keyboards offer: the faces and hands of the Unicode emoji blocks, built once and
 * shared.
 */
public class EmojiKeyboardDataProvider {
    /**
     * Code point ranges, first and last inclusive: Emoticons, then the faces and hands of
     * Supplemental Symbols and Pictographs.
     */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F},
            {0x1F910, 0x1F92F},
    };

    private static final EmojiKeyboardDataProvider INSTANCE = new EmojiKeyboardDataProvider();

    private List<String> mData;

    private EmojiKeyboardDataProvider() {
    }

    public static EmojiKeyboardDataProvider getInstance() {
        return INSTANCE;
    }

    /**
     * @return the emojis, each as its own String; the same unmodifiable list on every call
     */
    public synchronized List<String> getData(Context context) {
        if (mData == null) {
            List<String> data = new ArrayList<>();
            for (int[] range : RANGES) {
                for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                    data.add(new String(Character.toChars(codePoint)));
                }
            }
            mData = Collections.unmodifiableList(data);
        }
        return mData;
    }
}
