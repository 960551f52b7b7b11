/*
 * Converts Unicode code points to text with ICU's UCharacter.toChars, either a single code point
 * into a String or an array joined into one StringBuilder.
 */
package com.renrivan.pastekeyboard;

import android.icu.lang.UCharacter;

public class UnicodeUtils {

    public static String bindSingleCodePoint(int codePoint) {
        return new String(UCharacter.toChars(codePoint));
    }

    public static StringBuilder bindMultipleCodePoints(int[] codePoints) {

        String[] text = new String[codePoints.length];
        StringBuilder stringBuilder = new StringBuilder();
        // A single code point needs at most two chars (surrogate pair)
        char[] chars = new char[Math.max(2, codePoints.length)];

        for (int i = 0; i < codePoints.length; i++) {
            int length = UCharacter.toChars(codePoints[i], chars, 0);
            text[i] = new String(chars, 0, length);
            // Code point 32, a space, is appended as is; any other is trimmed first, so a code
            // point at or below U+0020 adds nothing.
            if (codePoints[i] != 32) {
                text[i] = text[i].trim();
                stringBuilder.append(text[i]);
            } else {
                stringBuilder.append(text[i]);
            }
        }

        return stringBuilder;
    }
}
