/*
 * Stateless UI helpers. The setters put values under fixed extra keys and return the same Intent,
 * so calls can be chained.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

/**
 * 界面小工具；setXxx(Intent)把扫码页要显示和校验的内容放进Intent
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * 打开拨号盘并填好号码
     */
    public static void emitCalling(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void moveCursorEndForEditText(EditText editText) {
        // Setting the selection at the text length places the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static Intent setDescription(Intent intent, String description) {
        return intent.putExtra("description", description);
    }

    public static Intent setMissingKeywordError(Intent intent, String error) {
        return intent.putExtra("missing_keyword_error", error);
    }

    public static Intent setKeyword(Intent intent, String name, String value) {
        // The key gets the prefix "keyword_", so name "id" is stored as extra "keyword_id".
        // Several keywords can be set under different names.
        return intent.putExtra("keyword_" + name, value);
    }

    public static Intent setRequestType(Intent intent, String requestType) {
        return intent.putExtra("request_type", requestType);
    }
}
