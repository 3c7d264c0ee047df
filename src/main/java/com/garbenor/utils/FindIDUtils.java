package com.garbenor.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public final class FindIDUtils {
    private FindIDUtils() {
    }

    /**
     * Returns 0 when the app package has no layout with that name.
     */
    public static int getLayoutResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
