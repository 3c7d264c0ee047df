/*
 * Parses JSON into a given class with fastjson, logging and returning null on any runtime error
 * instead of throwing.
 */
package com.peachvalley.utils;

import com.alibaba.fastjson.JSON;
import com.seldafen.util.Logger;

public final class JSonUtils {
    private JSonUtils() {
    }

    /**
     * 解析失败时返回null而不抛异常
     */
    public static <T> T parseObjectWithoutException(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            // The log names the target class so failures can be told apart.
            Logger.e("parseObjectWithoutException, " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
