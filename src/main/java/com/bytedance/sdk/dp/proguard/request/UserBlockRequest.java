/*
 * Sends a block or unblock action for a user and turns the reply into UserBlockData holding a
 * UserBlockResult. requestUserBlock chooses the endpoint from its flag, attaches the signed
 * parameters from buildBlockParams and enqueues the request. It reports to the callback as
 * RefreshTipRequest does: success, server error, transport failure, or -2 when handling throws.
 * The parser reads result fields straight off "data" using org.json's opt accessors. No state is
 * kept between calls.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.time.TimeUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.account.AccountManager;
import com.bytedance.sdk.dp.proguard.api.StreamUrls;
import com.bytedance.sdk.dp.proguard.builder.RequestBuilder;
import com.bytedance.sdk.dp.proguard.callback.HttpCallback;
import com.bytedance.sdk.dp.proguard.client.HttpClient;
import com.bytedance.sdk.dp.proguard.config.ConfigManager;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;
import com.bytedance.sdk.dp.proguard.model.UserBlockData;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.response.ErrorCodes;
import com.bytedance.sdk.dp.proguard.response.ResponseCallback;
import com.bytedance.sdk.dp.proguard.result.UserBlockResult;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class UserBlockRequest {

    public static UserBlockData parseUserBlock(JSONObject jsonObject) {
        return parseUserBlockResponse(jsonObject);
    }

    private static UserBlockData parseUserBlockResponse(JSONObject jsonObject) {
        UserBlockData response = new UserBlockData();
        response.parse(jsonObject);

        // jsonObject is used directly here, so a null object throws. Inside onResponse that throw
        // lands in the catch and becomes code -2.
        JSONObject dataObj = jsonObject.optJSONObject("data");
        UserBlockResult result = new UserBlockResult();
        if (dataObj != null) {
            // The opt accessors never throw on a missing key: absent booleans read as false and
            // absent strings as "".
            result.create = dataObj.optBoolean("create");
            result.description = dataObj.optString("description");
            result.block = dataObj.optBoolean("block");
            result.userId = dataObj.optString("user_id");
        }
        // The result is attached even when "data" is absent, leaving its fields at their defaults.
        response.setResult(result);
        return response;
    }

    public static void requestUserBlock(String userId, boolean needBlock, ResponseCallback<UserBlockData> callback) {
        // needBlock true selects the block endpoint and false the unblock one; the parameters are
        // the same either way.
        RequestBuilder request = (RequestBuilder) HttpClient.newRequest()
                .url(needBlock ? StreamUrls.getBlockUrl() : StreamUrls.getUnblockUrl())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Salt", SignUtils.getSalt());

        // The parameters, including the nonce and timestamp, are built fresh for each call before
        // the request is enqueued.
        HashMap<String, String> params = buildBlockParams(userId);
        request.params(params).enqueue(new HttpCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int statusCode, String message, Throwable error) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse<String> response) {
                try {
                    JSONObject jsonObject = JSON.build(response.body);
                    UserBlockData data = parseUserBlock(jsonObject);
                    if (data.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    } else {
                        int code = data.getCode();
                        String message = data.getMessage();
                        // A server error with no message gets the ErrorCodes text for its code.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorCodes.getMessage(code);
                        }
                        if (callback != null) {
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

    private static HashMap<String, String> buildBlockParams(String userId) {
        // Only the signing, account, partner, site and user fields are sent here; the device
        // fields that RefreshTipRequest adds are left out.
        HashMap<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        String timestamp = TimeUtils.getTimestamp(1000L);
        // The signature is computed over the nonce, DevInfo.sSecureKey and the timestamp, in that
        // order. Only the nonce and timestamp travel with it.
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("user_id", userId);
        params.put("sdk_version", "5.4.0.0");
        params.put("partner", PartnerUtils.getPartner(null));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("siteid", ConfigManager.getInstance().getSiteId());
        return params;
    }
}
