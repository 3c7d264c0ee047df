/*
 * Sends form-encoded POST requests on a cached thread pool and posts each outcome back to the main
 * thread. There, the JSON code field chooses between onSuccess and the failure path. Every
 * submitted request stays in PENDING until its main-thread callback removes it.
 * cancelPendingRequests cancels and clears them all, and a callback that no longer finds its own
 * future in PENDING returns without calling the listener. All access to PENDING is synchronized on
 * the list itself.
 */
package com.seldafen.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 表单POST（UTF-8）到服务器，应答为{"code":0,"msg":"...","data":...}；请求在后台线程，回调回到主线程
 */
public final class HttpRequestUtil {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final List<Future<?>> PENDING = new ArrayList<>();

    private HttpRequestUtil() {
    }

    public static void post(final String url, final Map<String, String> params, final HttpRequestListener listener) {
        // A one-element array lets the inner Runnable read its own Future, which only exists after
        // submit returns.
        final Future<?>[] self = new Future<?>[1];
        // Submitting and adding both happen under the lock the callback takes before removing. So
        // even if the request finishes first, the callback waits until self[0] is set and listed
        // in PENDING.
        synchronized (PENDING) {
            self[0] = EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    String error = null;
                    try {
                        body = execute(url, params);
                    } catch (IOException e) {
                        // Only IOException is caught, and a null message becomes the text "null".
                        // Non-200 answers arrive here as an IOException thrown by execute.
                        error = String.valueOf(e.getMessage());
                    }
                    final String result = body;
                    final String exception = error;
                    // Listeners always run on the main thread, whichever pool thread did the
                    // network work.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (PENDING) {
                                // 已取消的请求不再回调
                                if (!PENDING.remove(self[0])) {
                                    return;
                                }
                            }
                            if (exception != null) {
                                // Transport errors share code -1 with parse failures. For example,
                                // a 500 answer leads to dispatchFailure(-1, "HTTP 500").
                                listener.dispatchFailure(-1, exception);
                            } else {
                                dispatch(result, listener);
                            }
                        }
                    });
                }
            });
            PENDING.add(self[0]);
        }
    }

    private static void dispatch(String body, HttpRequestListener listener) {
        JSONObject json;
        try {
            // fastjson reports parse errors as RuntimeExceptions, and they become failure code -1.
            json = JSONObject.parseObject(body);
        } catch (RuntimeException e) {
            listener.dispatchFailure(-1, e.getMessage());
            return;
        }
        // getIntValue yields 0 when code is missing, so an object without a code counts as
        // success. Any nonzero code passes the server's msg to the failure path.
        int code = json.getIntValue("code");
        if (code == 0) {
            // The listener receives the whole body, not only the data field.
            listener.onSuccess(body);
        } else {
            listener.dispatchFailure(code, json.getString("msg"));
        }
    }

    private static String execute(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with null values are dropped. Keys and values are URL-encoded as UTF-8 in
            // map iteration order, so {a="x y", b=null} gives "a=x+y".
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 10 s to connect and 10 s per read. A timeout surfaces as an IOException and
            // therefore as failure -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, redirects included, is a failure, and the body of such an
            // answer is not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int n;
            // Reads to the end of the stream, buffering the whole body in memory before decoding
            // it as UTF-8.
            while ((n = in.read(bytes)) > 0) {
                buffer.write(bytes, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs on every path, including when an exception is thrown.
            conn.disconnect();
        }
    }

    /**
     * 还没有回调的请求数
     */
    public static int getPendingCount() {
        synchronized (PENDING) {
            return PENDING.size();
        }
    }

    /**
     * 取消所有还在等待的请求，它们的回调不再到达
     */
    public static void cancelPendingRequests(Context context) {
        synchronized (PENDING) {
            for (Future<?> future : PENDING) {
                // Passing true interrupts requests that are still running. Clearing the list means
                // callbacks already posted find nothing and skip the listener.
                future.cancel(true);
            }
            PENDING.clear();
        }
    }
}
