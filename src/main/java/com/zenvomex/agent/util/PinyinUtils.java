/*
 * Returns the first character upper-cased when it is an ASCII letter, and "#" for anything else,
 * including null, empty text, digits and Chinese characters.
 */
package com.zenvomex.agent.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        String c = str.substring(0,1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");

        if (pattern.matcher(c).matches()) {
            return c.toUpperCase();
        }
        if ("0".equals(c)) {
            return "#";
        }
        return "#";

    }

}
