/*
 * Callback base for HttpRequestUtil.post. onSuccess gets the raw body, and dispatchFailure passes
 * a failure to onFailure and logs it when onFailure returns false.
 */
package com.seldafen.http;

import com.seldafen.util.Logger;

/**
 * 请求结果回调，在主线程上调用。code为0时onSuccess拿到整个应答体；其它code和网络错误（-1）走onFailure，
 * 返回true表示已经处理，否则只记日志。
 */
public abstract class HttpRequestListener {

    public abstract void onSuccess(String body);

    public boolean onFailure(int code, String msg) {
        return false;
    }

    /**
     * Package-private, so only HttpRequestUtil raises failures. The default onFailure returns
     * false, so a listener that does not override it only produces a log line.
     */
    void dispatchFailure(int code, String msg) {
        if (!onFailure(code, msg)) {
            Logger.e("HttpRequestListener", "unhandled failure, code = " + code + ", msg = " + msg);
        }
    }
}
