// Stand-in for the DJX SDK's token registration request (not served): form POST of the common params,
// the extra params and the device id to <hostWithPath>/token/register; the JSON answer becomes a TokenRsp.
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.djx.net.ICommonApiCallback;
import com.bytedance.sdk.djx.net.NetClient;
import com.bytedance.sdk.djx.net.cb.NetCallback;
import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;
import com.bytedance.sdk.djx.net.token.Token;

import org.json.JSONObject;

import java.util.Map;

public final class TokenApi {
    private TokenApi() {
    }

    public static void register(Map<String, String> extParams, TokenApiConfig config,
                                ICommonApiCallback<TokenRsp> callback) {
        NetClient.post().url(config.hostWithPath + "/token/register?siteid=" + config.siteId)
                .params(config.netClientCommonParams).params(extParams).addParam("did", config.did)
                .go(new NetCallback<String>() {
                    @Override
                    public void onNetSuccess(NetBuilder<?> request, NetResponse<String> response) {
                        TokenRsp rsp = parse(response.data, config.did);
                        if (rsp.isOk() && rsp.getData() != null) {
                            callback.onApiSuccess(rsp);
                        } else {
                            callback.onApiFailure(rsp.toDJXError(), rsp);
                        }
                    }

                    @Override
                    public void onNetError(NetBuilder<?> request, int code, String msg, Throwable t) {
                        callback.onApiFailure(CommonError.build(code, msg), null);
                    }
                });
    }

    static TokenRsp parse(String body, String did) {
        TokenRsp rsp = new TokenRsp();
        rsp.setDid(did);
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (Exception ignored) {
            // parseComm marks a missing body as an error
        }
        rsp.parseComm(json);
        JSONObject d = json == null ? null : json.optJSONObject("data");
        if (d != null) {
            Token token = new Token();
            token.token = d.optString("token");
            token.expire = d.optLong("expire");
            token.min = d.optLong("min");
            token.syncHistory = d.optBoolean("sync_history");
            JSONObject u = d.optJSONObject("user_config");
            if (u != null) {
                token.userConfig.userId = u.optString("user_id");
                token.userConfig.userType = u.optInt("user_type");
                token.userConfig.userOUID = u.optString("ouid");
                token.userConfig.loginType = u.optString("login_type");
                token.userConfig.recommendSwitch = u.optBoolean("recommend_switch", true);
            }
            rsp.setData(token);
        }
        return rsp;
    }
}
