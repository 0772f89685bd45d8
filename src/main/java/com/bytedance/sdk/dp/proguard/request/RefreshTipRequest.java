/*
 * Requests the refresh-tip information and turns the JSON reply into a RefreshTipData carrying a
 * RefreshTipResult with a count and a tip text. requestRefreshTip builds a form-encoded request
 * with a Salt header and a signed set of account and device parameters, then enqueues it. The
 * outcome reaches the caller's callback in one of four forms: success, a server error with code
 * and message, a transport failure, or code -2 when handling the reply throws. parseRefreshTip is
 * the public parsing entry and only delegates to the private parser. No state is held; each call
 * signs with a fresh nonce and timestamp.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.time.TimeUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.vod.player.PlayerVersion;
import com.bytedance.sdk.dp.proguard.account.AccountManager;
import com.bytedance.sdk.dp.proguard.api.StreamUrls;
import com.bytedance.sdk.dp.proguard.builder.RequestBuilder;
import com.bytedance.sdk.dp.proguard.callback.HttpCallback;
import com.bytedance.sdk.dp.proguard.client.HttpClient;
import com.bytedance.sdk.dp.proguard.config.ConfigManager;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;
import com.bytedance.sdk.dp.proguard.model.RefreshTipData;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.response.ErrorCodes;
import com.bytedance.sdk.dp.proguard.response.ResponseCallback;
import com.bytedance.sdk.dp.proguard.result.RefreshTipResult;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefreshTipRequest {

    public static RefreshTipData parseRefreshTip(JSONObject jsonObject) {
        return parseRefreshTipResponse(jsonObject);
    }


    private static RefreshTipData parseRefreshTipResponse(JSONObject jsonObject) {
        RefreshTipData response = new RefreshTipData();
        // RefreshTipData reads the shared response fields itself; the code below only fills what
        // sits under "data".
        response.parse(jsonObject);

        RefreshTipResult refreshTipResult = new RefreshTipResult();
        // The result is attached before "data" is checked, so a reply without "data" still yields
        // a non-null result with unset count and tip.
        response.setResult(refreshTipResult);
        JSONObject dataObj = JSON.getJsonObject(jsonObject, "data");
        if (dataObj != null) {
            String reqId = JSON.getString(dataObj, "req_id");
            // An empty or missing req_id leaves the request id as parse left it, instead of
            // overwriting it with blank text.
            if (!TextUtils.isEmpty(reqId)) {
                response.setReqId(reqId);
            }

            refreshTipResult.setCount(JSON.getInt(dataObj, "count"));
            refreshTipResult.setTip(JSON.getString(dataObj, "tip"));
        }
        return response;
    }


    public static void requestRefreshTip(final ResponseCallback<RefreshTipData> callback) {
        // The builder chain's result is cast to RequestBuilder, and params and enqueue are then
        // called on that type.
        RequestBuilder request = (RequestBuilder) HttpClient.newRequest()
                .url(StreamUrls.getRefreshTipUrl())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Salt", SignUtils.getSalt());

        // enqueue returns at once; one of the two methods below later reports the outcome.
        request.params(buildCommonParams()).enqueue(new HttpCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int statusCode, String message, Throwable error) {
                // Transport-level failure: the HTTP status and message are forwarded with no data
                // object.
                if (callback != null) {
                    callback.onFailure(statusCode, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse<String> response) {
                try {
                    JSONObject jsonObject = JSON.build(response.body);
                    RefreshTipData data = parseRefreshTip(jsonObject);
                    if (data.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    } else {
                        int code = data.getCode();
                        String message = data.getMessage();
                        // A server error with no message gets the text ErrorCodes holds for its
                        // code, so the callback still receives something readable.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorCodes.getMessage(code);
                        }
                        if (callback != null) {
                            // The parsed data is handed over on failure too, so the caller can
                            // inspect the full reply.
                            callback.onFailure(code, message, data);
                        }
                    }
                } catch (Throwable error) {
                    if (callback != null) {
                        callback.onFailure(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }
        });
    }


    private static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        String timestamp = TimeUtils.getTimestamp(1000L);
        // The signature covers the nonce and timestamp, which are also sent, plus
        // DevInfo.sSecureKey, which is never put into the params. All three must come from this
        // same call.
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        String accessToken = AccountManager.getInstance().getAccessToken();
        // getPartner is called with a null context here, unlike StreamApi.buildCommentShareUrl,
        // which passes one.
        params.put("partner", PartnerUtils.getPartner(null));
        params.put("access_token", accessToken);
        params.put("os_version", DeviceUtils.getOsVersion());
        params.put("sdk_version", "5.4.0.0");
        params.put("vod_version", PlayerVersion.getVersion());
        // Concatenating with "" converts the numeric results to strings, because the map holds
        // only String values.
        params.put("type", "" + DeviceUtils.getType(InnerManager.getContext()));
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", DeviceUtils.getDeviceType());
        params.put("os_api", "" + Build.VERSION.SDK_INT);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("siteid", ConfigManager.getInstance().getSiteId());
        return params;
    }
}
