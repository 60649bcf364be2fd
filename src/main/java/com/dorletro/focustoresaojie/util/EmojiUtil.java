/*
 * Finds characters in three fixed emoji-like ranges by walking a string one code point at a time.
 * One method only tests for a match; the other removes the first match from an Editable.
 */
package com.dorletro.focustoresaojie.util;

import android.text.Editable;

/**
 * 表情字符检测
 */
public class EmojiUtil {

    /**
     * 是否含有表情：U+1F000–U+1FAFF的表情、U+2600–U+27BF的符号和变体选择符U+FE0F
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // The index moves by the code point's char count, so a surrogate pair such as U+1F600 is
        // read as one value, not as two halves that would never fall in the range.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if ((codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF) || codePoint == 0xFE0F) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * 删除edit中的第一个表情（整个字符，含代理对的两半），没有表情时不变（表情的范围同containsEmoji）
     */
    public static void deleteFirstEmoji(Editable edit) {
        for (int i = 0; i < edit.length(); ) {
            int codePoint = Character.codePointAt(edit, i);
            if ((codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF) || codePoint == 0xFE0F) {
                // The method returns right after the deletion, so each call removes at most one
                // emoji; to remove all of them, call it repeatedly.
                edit.delete(i, i + Character.charCount(codePoint));
                return;
            }
            i += Character.charCount(codePoint);
        }
    }
}
