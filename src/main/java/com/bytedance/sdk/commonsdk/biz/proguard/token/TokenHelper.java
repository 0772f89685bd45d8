/*
 * Process-wide holder of the user token and login profile, persisted in the "DJXSdk-token"
 * preference store and refreshed through TokenApi.register. loadToken queues a listener, restores
 * saved fields and either reports success from the cache or calls update. The success path of
 * update saves the response, marks the static synced flag, asks DidBindHelper to bind the device
 * id and notifies queued listeners. Error code 11 switches to a did-degrade retry and code 5 is
 * retried once. Listeners are cleared after each notification, so each queued listener hears one
 * result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.ICommonApiCallback;
import com.bytedance.sdk.djx.net.api.TokenApi;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.api.TokenRsp;
import com.bytedance.sdk.djx.net.token.OnTokenResultListener;
import com.bytedance.sdk.djx.net.token.Token;
import com.bytedance.sdk.djx.net.token.TokenApiRegisterCallback;
import com.bytedance.sdk.djx.net.utils.StartError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenHelper {

    /**
     * Static and shared by all callers; set to true after any successful server token response and
     * never reset here.
     */
    public static final AtomicBoolean synced = new AtomicBoolean(false);

    public final SimpleSPUtils spUtils;
    public final ArrayList<OnTokenResultListener> listeners = new ArrayList<>();

    /**
     * Refresh margin in milliseconds before expiry; default 7 days = 604,800,000 ms, replaced by a
     * stored "ti_min" or a server min when those are above zero.
     */
    public long minTtl = 7 * 24 * 60 * 60 * 1000L;
    /**
     * Absolute expiry in epoch milliseconds, computed in saveRsp.
     */
    public long expireTime;
    /**
     * Counts retries after error code 5; loadToken resets it, so each load allows at most one such
     * retry.
     */
    public int retryCount = 0;
    public boolean recommendSwitch = true; // 默认推荐下发，以服务端为准
    /**
     * True whenever loadToken decided the cached token is not enough, including the fake-did case
     * where no request is started.
     */
    public boolean needRefresh = false;
    public boolean syncHistory = false; // 服务端返回的是否同步历史，true 为需要
    public boolean hasBind = false; // 本地保存，服务端接口返回后置为 true
    /**
     * While true, the next request adds need_bind_user_right; saveRsp clears it.
     */
    public boolean needBindUser = false;
    public boolean useSdkDid = false; // 为 true 时把本地 did 作为 sdk_did 传给服务端
    public boolean didDegrading = false; // 正在 did 降级
    public boolean didDegraded = false; // 是否已经 did 降级过

    // 用户登录信息
    public String userOuid;
    /**
     * In-memory token; loadToken only fills it from storage when the stored expiry has not passed.
     */
    public String token;
    public int userType;
    public String userId;

    public String loginType;

    public TokenHelper() {
        spUtils = SimpleSPUtils.getInstance("DJXSdk-token");
    }

    public static volatile TokenHelper instance = null;

    /**
     * Double-checked lazy creation; the volatile field makes the built instance visible to other
     * threads.
     */
    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    /**
     * With no did the queued listeners fail right away; otherwise this behaves like update.
     */
    public void fetchToken(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        if (TextUtils.isEmpty(config.did)) {
            notifyResult(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"), "生成did失败，请检查网络，并提供抓包信息给技术支持"));
            return;
        }
        update(config, callback);
    }

    public void loadToken(
            @NonNull TokenApiConfig config,
            @NonNull TokenApiRegisterCallback callback,
            OnTokenResultListener listener) {
        // Queued before any branch, so every path that reaches notifyResult informs it; the
        // fake-did branch neither notifies nor requests, leaving it queued until a later result.
        listeners.add(listener);
        retryCount = 0;

        String localToken = spUtils.getString("tk", null);
        long localMinTTl = spUtils.getLong("ti_min", 0);
        long tokenExpire = spUtils.getLong("ti", 0);
        userId = spUtils.getString("uid");
        userType = spUtils.getInt("ut");
        userOuid = spUtils.getString("ouid");
        loginType = spUtils.getString("lt");
        recommendSwitch = spUtils.getBoolean("rs", true);
        hasBind = spUtils.getBoolean("has_bind", false);
        didDegraded = spUtils.getBoolean("degrade", false);
        String localDid = spUtils.getString("did");

        // A zero or missing stored margin keeps the current minTtl.
        if (localMinTTl > 0) {
            minTtl = localMinTTl;
        }
        // token 存在且未过期
        if (!TextUtils.isEmpty(localToken) && tokenExpire >= System.currentTimeMillis()) {
            // Example: stored expiry one hour ahead keeps the token in memory, one already past
            // leaves token and expireTime as they were.
            this.token = localToken;
            this.expireTime = tokenExpire;
        }

        // Refreshes when the token is missing or inside the margin: with expiry now + 3 days and
        // minTtl 7 days, expiry - minTtl is before now, so update runs while the still-valid token
        // stays usable.
        if (TextUtils.isEmpty(localToken) || tokenExpire - minTtl <= System.currentTimeMillis()) {
            needRefresh = true;
            update(config, callback);
        } else if (localDid == null || localDid.startsWith("ouid_") || localDid.startsWith("uuid_")) {
            // 本地存的是非真实did
            needRefresh = true;
        } else {
            // Reached only with a token valid beyond the margin and a stored did that is non-null
            // and not an "ouid_" or "uuid_" placeholder.
            LGBase.d("BaseTokenHelper", "token success from local");
            needRefresh = false;
            // A media login or an earlier bind is enough to succeed from cache; otherwise the user
            // must be bound, so the request carries need_bind_user_right.
            if (hasBind || isMediaLogin()) {
                notifyResult(true, null);
            } else {
                needRefresh = true;
                needBindUser = true;
                update(config, callback);
            }
        }
    }

    /**
     * A null response is ignored; the response data and its user config are dereferenced without
     * checks. Expiry comes back in seconds: 86400 becomes now + 86,400,000 ms. The response did is
     * stored too, which is what loadToken later checks for placeholders.
     */
    public void saveRsp(TokenRsp response) {
        if (response == null) {
            return;
        }
        Token tokenInfo = response.getData();
        token = tokenInfo.getToken();
        expireTime = tokenInfo.getExpire() * 1000L + System.currentTimeMillis();
        userId = tokenInfo.getUserConfig().getUserId();
        userType = tokenInfo.getUserConfig().getUserType();
        userOuid = tokenInfo.getUserConfig().getUserOUID();
        loginType = tokenInfo.getUserConfig().getLoginType();
        recommendSwitch = tokenInfo.getUserConfig().getRecommendSwitch();
        needBindUser = false;
        hasBind = true;
        if (tokenInfo.getMin() > 0) {
            minTtl = tokenInfo.getMin();
        }
        spUtils.put("tk", token);
        spUtils.put("ti", expireTime);
        spUtils.put("ti_min", minTtl);
        spUtils.put("uid", userId);
        spUtils.put("ut", userType);
        spUtils.put("ouid", userOuid);
        spUtils.put("lt", loginType);
        spUtils.put("did", response.getDid());
        spUtils.put("rs", recommendSwitch);
        spUtils.put("has_bind", hasBind);
    }

    /**
     * Updates memory and storage together so the next loadToken restores the same value.
     */
    public void setRecommendSwitch(boolean recommendSwitch) {
        this.recommendSwitch = recommendSwitch;
        spUtils.put("rs", recommendSwitch);
    }

    /**
     * Calls listeners in the order they were queued, then empties the list so none is called
     * twice.
     */
    public final void notifyResult(boolean result, @Nullable CommonError err) {
        for (OnTokenResultListener listener : listeners) {
            listener.onTokenResult(result, err);
        }
        listeners.clear();
    }

    /**
     * With no did: if the did provider already reported its result the listeners fail; otherwise
     * the callback is asked to wait for a did event. With a did present the request is simply
     * repeated.
     */
    public final void retryOnDidError(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        LGBase.d("BaseTokenHelper", "retryByErrCode11");
        if (TextUtils.isEmpty(config.did)) {
            AppLogDidUtils appLogDidUtils = AppLogDidUtils.getInstance(config.devInfoAppid);
            if (appLogDidUtils != null && appLogDidUtils.hasCallbackResult) {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: did is null");
                notifyResult(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"), "生成did失败，请检查网络，并提供抓包信息给技术支持"));
            } else {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: wait did");
                if (callback != null) {
                    callback.eventBusAddListener();
                }
            }
        } else {
            LGBase.d("BaseTokenHelper", "retryByErrCode11: update");
            update(config, callback);
        }
    }

    /**
     * Falls back to the stored token when the field is empty, without checking the stored expiry.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = spUtils.getString("tk", null);
        }
        return token;
    }

    /**
     * Builds the extra request parameters from the current flags; an empty from adds nothing.
     */
    public void update(
            String from,
            @NonNull TokenApiConfig config,
            boolean fromCmd,
            TokenApiRegisterCallback callback) {
        HashMap<String, String> extParams = new HashMap<>();
        if (!TextUtils.isEmpty(from)) {
            extParams.put("ouid_params", from);
        }
        if (needBindUser) {
            extParams.put("need_bind_user_right", "true");
        }
        if (useSdkDid) {
            extParams.put("sdk_did", config.localDid);
        }
        TokenApi.register(extParams, config, new ICommonApiCallback() {
            @Override
            public void onApiSuccess(Object data) {
                handleSuccess((TokenRsp) data);
            }

            @Override
            public void onApiFailure(@NonNull CommonError error, @Nullable Object data) {
                handleFailure(error, (TokenRsp) data);
            }

            // saveRsp runs before bindDid because bindDid reads the token and the bound flag from
            // this singleton, and both must already reflect the new response.
            public void handleSuccess(TokenRsp response) {
                LGBase.d("BaseTokenHelper", "token success from server");
                TokenHelper.this.saveRsp(response);
                TokenHelper.this.syncHistory = response.getData().isSyncHistory();
                synced.set(true);
                // A finished degrade is persisted as "degrade" so loadToken restores didDegraded
                // on the next start.
                if (didDegrading) {
                    didDegrading = false;
                    didDegraded = true;
                    spUtils.put("degrade", true);
                }
                DidBindHelper.getInstance(config.devInfoAppid, config.bindDidSpName).bindDid(config);
                // Listeners get true together with whatever error object the response converts to.
                notifyResult(true, response.toDJXError());
                CommonUser user = new CommonUser();
                user.userId = userId;
                user.ouid = userOuid;
                user.loginType = loginType;
                if (callback != null) {
                    callback.onApiSuccess(response, user, fromCmd);
                }
            }

            public void handleFailure(@NonNull CommonError error, @Nullable TokenRsp response) {
                LGBase.d("BaseTokenHelper", "token failure: " + error);
                switch (error.code) {
                    // Code 11 disables sending sdk_did, marks a degrade in progress and retries
                    // through retryOnDidError, which can also fail or wait for a did.
                    case 11: {
                        if (callback != null) {
                            callback.onApiFailureWhenDidDegrade(error, response);
                        }
                        useSdkDid = false;
                        didDegrading = true;
                        retryOnDidError(config, callback);
                        break;
                    }
                    // Example: first code 5 raises retryCount to 1 and repeats the request; a
                    // second code 5 notifies failure and reports to the callback.
                    case 5: {
                        if (retryCount < 1) {
                            retryCount++;
                            TokenHelper.this.update(config, callback);
                        } else {
                            notifyResult(false, error);
                            if (callback != null) {
                                callback.onApiFailure(error, response, fromCmd);
                            }
                        }
                        break;
                    }
                    // Every other code fails the queued listeners once, with no retry.
                    default: {
                        notifyResult(false, error);
                        if (callback != null) {
                            callback.onApiFailure(error, response, fromCmd);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shortcut with no from value and fromCmd set to true.
     */
    public void update(
            @NonNull TokenApiConfig config,
            TokenApiRegisterCallback callback) {
        update(null, config, true, callback);
    }

    public boolean isRecommendSwitch() {
        return recommendSwitch;
    }
    public boolean isNeedRefresh() {
        return needRefresh;
    }
    public boolean isSyncHistory2() {
        return syncHistory;
    }
    public final boolean isLocalOnly() {
        return false;
    }
    /**
     * Media login needs both a non-empty ouid and a login type of exactly "media".
     */
    public boolean isMediaLogin() {
        return !TextUtils.isEmpty(userOuid) && "media".equals(loginType);
    }
    public boolean isNotBound() {
        return !hasBind;
    }
    public String getUserId() {
        return userId;
    }
    /**
     * Joins type and id with an underscore: type 2 and id "abc" give "2_abc", and a null id gives
     * "2_null".
     */
    public String getUserKey() {
        return String.format(Locale.getDefault(), "%s_%s", userType, userId);
    }
    public int getUserType() {
        return userType;
    }
}
