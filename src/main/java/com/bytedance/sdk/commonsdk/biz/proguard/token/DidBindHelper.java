/*
 * Keeps one helper per app id that remembers, in a named preference store, which device id was
 * last bound to the current user token, and sends a bind request to the server when the config
 * carries a different one. getInstance creates and caches the helpers. bindDid first reads token
 * state from the TokenHelper singleton and stops if binding cannot apply. Otherwise it posts the
 * common parameters as a form body, and it stores the new did only after the request succeeds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.cb.NetCallback;
import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;
import com.bytedance.sdk.djx.net.req.k.OkPostBuilder;

import java.util.HashMap;
import java.util.Map;

public final class DidBindHelper {

    /**
     * Preference store named by bindDidSpName; only the key "did" is used, holding the last
     * successfully bound device id.
     */
    public final SimpleSPUtils spUtils;
    /**
     * Read once at construction, so it reflects what was stored when this helper was created; null
     * or empty if nothing was bound yet.
     */
    public final String did;

    public DidBindHelper(@NonNull String bindDidSpName) {
        this.spUtils = SimpleSPUtils.getInstance(bindDidSpName);
        this.did = spUtils.getString("did");
    }

    /**
     * Keyed by app id; the store name only matters when the helper for that app id is first
     * created, and later calls with another name get the cached helper.
     */
    public static final HashMap<String, DidBindHelper> instances = new HashMap<>();

    /**
     * Throws RuntimeException when either argument is empty; the method is synchronized, so the
     * whole lookup-and-create runs under the class lock.
     */
    public static synchronized DidBindHelper getInstance(String devInfoAppid, String bindDidSpName) {
        if (TextUtils.isEmpty(devInfoAppid)) {
            throw new RuntimeException("DevInfo.sAppId isEmpty, 请确保 initParamsTask 在 initApplog 之前执行");
        }
        if (TextUtils.isEmpty(bindDidSpName)) {
            throw new RuntimeException("bindDidSpName is null");
        }
        if (!instances.containsKey(devInfoAppid)) {
            synchronized (DidBindHelper.class) {
                if (!instances.containsKey(devInfoAppid)) {
                    instances.put(devInfoAppid, new DidBindHelper(bindDidSpName));
                }
            }
        }
        return instances.get(devInfoAppid);
    }

    /**
     * Gives the request its own map rather than config.netClientCommonParams itself; null or empty
     * input yields a new empty map.
     */
    public final Map<String, String> copyParams(Map<String, String> params) {
        Map<String, String> p = new HashMap<>();
        if (params == null || params.isEmpty()) {
            return p;
        }
        p.putAll(params);
        return p;
    }

    /**
     * Checks run in this order: media login, missing token, token not yet bound, missing config
     * did, then same did already bound; each early return only logs.
     */
    public void bindDid(@NonNull TokenApiConfig config) {
        if (TokenHelper.getInstance().isMediaLogin()) {
            LGBase.e("DidBindHelper", "bind did return by media login");
            return;
        }
        if (TextUtils.isEmpty(TokenHelper.getInstance().getToken())) {
            LGBase.e("DidBindHelper", "bind did return by token null");
            return;
        }
        if (TokenHelper.getInstance().isNotBound()) {
            LGBase.e("DidBindHelper", "bind did return by token old");
            return;
        }
        if (TextUtils.isEmpty(config.did)) {
            LGBase.e("DidBindHelper", "bind did return by bddid null");
            return;
        }
        // Skips only when a did was stored and it equals config.did; an empty stored did always
        // proceeds to the request.
        if (!TextUtils.isEmpty(this.did) && TextUtils.equals(this.did, config.did)) {
            LGBase.e("DidBindHelper", "bind did return by bddid bind");
            return;
        }
        // siteId goes in the query string while the common params travel as the url-encoded body.
        String apiUrl = config.hostWithPath + "/user/bind_did?siteid=" + config.siteId;
        OkPostBuilder builder = ((OkPostBuilder) config.postBuilder);
        // With no post builder on the config nothing is sent and nothing is logged.
        if (builder != null) {
            ((OkPostBuilder) ((OkPostBuilder) builder.url(apiUrl))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded"))
                    .params(copyParams(config.netClientCommonParams))
                    .go(new NetCallback() {
                        @Override
                        public void onNetError(NetBuilder builder, int code, String msg, Throwable cause) {
                            super.onNetError(builder, code, msg, cause);
                            LGBase.e("DidBindHelper", "bind did: " + code + ", " + msg, cause);
                        }

                        @Override
                        public void onNetSuccess(NetBuilder builder, NetResponse response) {
                            super.onNetSuccess(builder, response);
                            LGBase.e("DidBindHelper", "bind did: " + (response == null ? null : response.data));
                            // Persisting only here means a failed request leaves the store
                            // unchanged, so a later bindDid call with the same did tries again.
                            DidBindHelper.this.spUtils.put("did", config.did);
                        }
                    });
        }
    }
}
