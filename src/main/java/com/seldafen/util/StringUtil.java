/*
 * String checks.
 */
package com.seldafen.util;

public final class StringUtil {
    private StringUtil() {
    }

    /**
     * null、空串和只有空白的串都算空
     */
    public static boolean isEmpty(String str) {
        // trim drops every character up to and including space, so "\t \n" counts as empty.
        return str == null || str.trim().length() == 0;
    }
}
