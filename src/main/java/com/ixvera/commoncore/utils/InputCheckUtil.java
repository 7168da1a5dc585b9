/*
 * Checks a phone number against one fixed pattern, and adds an input filter to an EditText that
 * drops pictographic characters from typed or pasted text.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

public class InputCheckUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Drops emoji (and other pictographs) typed or pasted into the field.
     */
    public static void filterEmoji(EditText editText, Context context) {
        // Walks the inserted range [start, end) by code point, so a surrogate pair is judged as
        // one character.
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int type = Character.getType(codePoint);
                // Dropped: any code point above the BMP, OTHER_SYMBOL characters, lone surrogates
                // and two further single code points.
                if (Character.isSupplementaryCodePoint(codePoint) || type == Character.OTHER_SYMBOL
                        || type == Character.SURROGATE || codePoint == 0xFE0F || codePoint == 0x200D) {
                    dropped = true;
                } else {
                    kept.appendCodePoint(codePoint);
                }
                i += Character.charCount(codePoint);
            }
            // Null accepts the source unchanged; the reduced text is returned only when something
            // was dropped.
            return dropped ? kept.toString() : null;
        };
        InputFilter[] filters = editText.getFilters();
        // Appends rather than replaces, so filters already set, such as a length limit, stay;
        // calling this twice adds the filter twice.
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = emojiFilter;
        editText.setFilters(all);
    }
}
