package com.seldafen.http;

import static org.junit.Assert.assertEquals;

import com.health.patient.AppTestCase;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestUtilTest extends AppTestCase {
    private int failureCode;
    private String failureMsg;

    private final HttpRequestListener listener = new HttpRequestListener() {
        @Override
        public void onSuccess(String body) {
            failureMsg = "onSuccess: " + body;
        }

        @Override
        public boolean onFailure(int code, String msg) {
            failureCode = code;
            failureMsg = msg;
            return true;
        }
    };

    @Test
    public void nonZeroCodeReachesOnFailureWithItsMessage() {
        Map<String, String> form = new HashMap<>();
        form.put("account", "13800000001");
        form.put("password", "wrong");

        HttpRequestUtil.post(server.getUrl() + "user/login", form, listener);
        awaitHttp();

        assertEquals(1, failureCode);
        assertEquals("账号或密码错误", failureMsg);
    }

    @Test
    public void unreachableServerReachesOnFailureWithMinusOne() {
        String url = server.getUrl() + "user/login";
        server.stop();

        HttpRequestUtil.post(url, new HashMap<String, String>(), listener);
        awaitHttp();

        assertEquals(-1, failureCode);
    }
}
