package com.calderia.cocoi007;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Other users of the local API server, and the toast the app showed last and the answers of the app's own client calls (test helpers). */
final class ServerClient {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private ServerClient() {
    }

    /** Waits (the main looper running) for the answer an app call hands to {@link #into}. */
    static String await(AtomicReference<String> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the server", answer.get());
        return answer.get();
    }

    /** A callback of the app's own HTTP client that keeps the answer (an error as {"code":N}). */
    static NetCallBack<String> into(AtomicReference<String> answer) {
        return new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                answer.set(json);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                answer.set("{\"code\":" + errorInfo.code + "}");
            }
        };
    }

    /** POSTs a form as the user of the token (none when null); answers the "data" of a 200 answer, else fails. */
    static JsonObject post(String path, String token, Map<String, String> form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        Request.Builder req = new Request.Builder().url(System.getProperty("cocoi007.baseUrl") + path).post(body.build());
        if (token != null) req.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(req.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) throw new IllegalStateException(answer.toString());
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        }
    }

    /** Logs a user in by device id; answers the profile (token, inviteCode...). */
    static JsonObject loginByDevice(String deviceId) throws Exception {
        return post("/user/loginByDeviceId", null, Map.of("deviceId", deviceId));
    }
}
