/*
 * Wraps the app's reward and account server endpoints as methods that build an HTTP request
 * through HttpClient and pass the response string to a caller's callback. Many methods store the
 * returned Disposable in pendingRequests under a uuid tag chosen by the caller, so that
 * cancelRequest can later dispose of every request sharing that tag. Reward, quiz, withdrawal and
 * UUID submissions first obtain a publish key through fetchPublishKeyByConfig, which reuses cached
 * keys from PrefKeys or refreshes them from the server. They then encrypt a JSON body with that
 * key before posting. Fire-and-forget reports pass empty callbacks and are never tracked, and
 * methods that return an Observable leave the subscription to the caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.PublishKey;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.SimpleCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.cipher.CipherUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.collection.MapBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.keys.KeyManager;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TokenCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringCombiner;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TextEncoder;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.utils.EncryptionUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewardService {

    /**
     * Every tracked request of this instance ends up here, added after each tracked call. Within
     * this class only cancelRequest removes entries, so requests that finish normally stay in the
     * list until their tag is cancelled.
     */
    public List<PendingRequest> pendingRequests = new ArrayList<>();

    /**
     * Pairs a caller-chosen tag with the Disposable of one in-flight request; several entries may
     * share the same tag.
     */
    public class PendingRequest implements Serializable {
        public String uuid;
        public Disposable disposable;

        public PendingRequest(String uuid, Disposable disposable) {
            this.uuid = uuid;
            this.disposable = disposable;
        }
    }

    /**
     * Holds the instance that getInstance returns, created when this holder class is first
     * initialised. The constructor stays public, and any other instance keeps its own separate
     * pendingRequests list.
     */
    public static class InstanceHolder {
        public static RewardService instance = new RewardService();

        public static RewardService get() {
            return instance;
        }
    }

    public RewardService() {
    }

    public static RewardService getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Posts the authorisation code and tracks the request under uuid, so a screen can cancel it
     * with cancelRequest.
     */
    public void authAli(String authCode, String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/user/authALI")
                .add("authCode", authCode)
                .execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }


    /**
     * unionId is always sent empty; the other three fields come straight from the caller.
     */
    public void authWx(String openId, String name, String avatar, String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/user/authWX")
                .add("openId", openId)
                .add("name", name)
                .add("avatar", avatar)
                .add("unionId", "")
                .execute(callBack);
         pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * Disposes and removes every entry whose tag equals uuid, not just the first, because several
     * requests can be registered under one tag. Does nothing when the list is empty or uuid is
     * empty; null entries are skipped and left in place.
     */
    public void cancelRequest(String uuid) {
        if (ListUtils.isNotEmpty(pendingRequests) && !StringUtils.isEmpty(uuid)) {
            Iterator<PendingRequest> iterator = pendingRequests.iterator();
            while (iterator.hasNext()){
                PendingRequest entity = iterator.next();
                if (entity != null) {
                    if (uuid.equals(entity.uuid)) {
                        //取消本请求，从list移除
                        HttpClient.dispose(entity.disposable);
                        // Removal goes through the iterator so the loop can keep going without a
                        // ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Tracked POST with no parameters, so cancelRequest with the same uuid can abort it.
     */
    public void cancelAccount(String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/task/cancelAccount").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * Uses the same endpoint as queryBlockedUser, but the result is discarded and the request is
     * not tracked, so it cannot be cancelled.
     */
    public void reportBlockedUsers() {
        HttpClient.post("/user/blockedUser").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    public void queryBlockedUser(String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/user/blockedUser").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }


    /**
     * Sends the pixel URL as the pixel field; the outcome is ignored.
     */
    public void reportPixelClick(String pixelUrl) {
        HttpClient.post("/task/reportPixelClick").add("pixel", pixelUrl).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Lets the TaskService configuration decide whether the cached publish key must be refreshed
     * even while it is still valid.
     */
    public void fetchPublishKeyByConfig(TokenCallBack callBack) {
        // 获取配置中的forceTask信息
        boolean forceTask = TaskService.getInstance().isForceTask();
        fetchPublishKey(forceTask, callBack);
    }

    /**
     * Delivers a key triple to callBack, either from PrefKeys or from the server. A refresh
     * happens when RewardSecurity says the stored key time is no longer valid for the current
     * time, when it is forced, or when any of the three cached values is empty. Otherwise the
     * cached values go straight to onTokenReady.
     */
    public void fetchPublishKey(boolean isForceByConfig, TokenCallBack callBack) {
        // Captured before the request, so the saved key time records when the refresh started, not
        // when the response arrived.
        final long systemTime = System.currentTimeMillis();
        // The cached values are read once here and reused as the fallback in both callbacks.
        final String key = PrefKeys.getPublishKey();
        final String randomKey = PrefKeys.getRandomKey();
        final String simpleKey = PrefKeys.getSimpleKey();
        if (!RewardSecurity.isKeyValid(PrefKeys.getKeyTime(), systemTime) || isForceByConfig
                || StringUtils.isEmpty(key) || StringUtils.isEmpty(randomKey) || StringUtils.isEmpty(simpleKey)) {
            fetchPublishKeyV2(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Result<String> result = JsonUtils.parseResult(s, String.class);
                    if (result.isOk() && result.data != null) {
                        // The server's data field is passed through generateBinaryDecrypt before
                        // being parsed as a PublishKey JSON object.
                        String result2 = EncryptionUtil.generateBinaryDecrypt(result.data);
                        result.data = result2;
                        PublishKey publishKey = JsonUtils.parseObject(result2, PublishKey.class);
                        // Only the main key is checked here. randomKey and simpleKey are saved
                        // even if empty, and in that case the next call refreshes again because of
                        // the emptiness checks above.
                        if (publishKey != null && !StringUtils.isEmpty(publishKey.key)) {
                            PrefKeys.saveKeyTime(systemTime);
                            PrefKeys.savePublishKey(publishKey.key);
                            // The index field is stored as the extra statistics parameter
                            // alongside the keys.
                            PrefKeys.setStatisticsExtraParams(publishKey.index);
                            PrefKeys.saveRandomKey(publishKey.randomKey);
                            PrefKeys.saveSimpleKey(publishKey.simpleKey);
                            if (callBack != null) {
                                callBack.onTokenReady(publishKey.key, publishKey.randomKey, publishKey.simpleKey);
                            }
                        } else {
                            // A successful response without a usable key falls back to the cached
                            // values, which may themselves be empty.
                            if (callBack != null) {
                                callBack.onTokenReady(key, randomKey, simpleKey);
                            }
                        }
                    } else {
                        // A non-OK result or null data goes into the same fallback as a network
                        // failure, carrying the server's code and message.
                        onError(new ErrorInfo(result.code, result.message));
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // With a cached key the caller still gets onTokenReady, so a failed refresh
                    // goes unnoticed while old keys exist. Without one, the error is passed on
                    // only if errorInfo is non-null; otherwise callBack hears nothing.
                    if (!StringUtils.isEmpty(key)) {
                        if (callBack != null) {
                            callBack.onTokenReady(key, randomKey, simpleKey);
                        }
                    } else {
                        if (callBack != null && errorInfo != null) {
                            callBack.onError(errorInfo);
                        }
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onTokenReady(key, randomKey, simpleKey);
            }
        }
    }

    /**
     * Plain GET with no tracking; fetchPublishKey is the caller that parses and stores its result.
     */
    public final void fetchPublishKeyV2(NetCallBack<String> callBack) {
        HttpClient.get("/task/getPublishKeyV2").execute(callBack);
    }


    /**
     * 获取邀请码
     */
    public void getInvite(String uuid, SimpleCallBack<String> callBack) {
        // Tracked under uuid; unlike most methods here it takes a SimpleCallBack.
        Disposable disposable = HttpClient.get("/task/getInvite").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * Uses a timeout of 3000 instead of the client default and is not tracked, so cancelRequest
     * cannot stop it.
     */
    public void getAppConfig(NetCallBack<String> callBack) {
        HttpClient.get("/task/getAppConfig")
                .setTimeout(3000L)
                .execute(callBack);
    }

    /**
     * Not tracked; the raw response string goes to callBack.
     */
    public void requestToken(NetCallBack<String> callBack) {
        HttpClient.get("/task/getToken").execute(callBack);
    }

    /**
     * Tracked GET with no parameters; the result goes straight to callBack, as in the two methods
     * below.
     */
    public void getAmountList(String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.get("/task/getAmountList").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    public void getTaskDailyList(String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.get("/task/getTaskDailyList").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    public void getWallet(String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.get("/task/getWallet").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * The device id is sent as a plain field, unlike the QQ and WX logins, which pack theirs into
     * an encoded body.
     */
    public void loginByDeviceId(String uuid, String deviceId, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/user/loginByDeviceId")
                .add("deviceId", deviceId)
                .execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * Packs the login fields into one JSON map, encodes it with TextEncoder and sends it as the
     * single encrypt field. The device id comes from DeviceUtils.getUniqueDeviceId.
     */
    public void loginByQq(String openId, String nickname, String avatar, String sessionId, String uuid, NetCallBack<String> callBack) {
        Map<String, String> params = MapBuilder.of("openId", openId, "name", nickname);
        params.put("avatar", avatar);
        params.put("", sessionId);
        params.put("", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());

        Disposable disposable = HttpClient.post("/user/loginByQQ")
                .add("encrypt", TextEncoder.encode(JsonUtils.toJson(params)))
                .execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * Same packing as loginByQq, posted to the WX login endpoint.
     */
    public void loginByWx(String openId, String nickname, String avatar, String sessionId, String uuid, NetCallBack<String> callBack) {
        Map<String, String> params = MapBuilder.of("openId", openId, "name", nickname);
        params.put("avatar", avatar);
        params.put("", sessionId);
        params.put("", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());

        Disposable disposable = HttpClient.post("/user/loginByWX")
                .add("encrypt", TextEncoder.encode(JsonUtils.toJson(params)))
                .execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }


    /**
     * Page values are sent as strings. The returned Observable is not tracked, so the caller
     * handles its subscription and disposal.
     */
    public Observable<String> getInviteList(int pageNum, int pageSize) {
        return HttpClient.get("task/getInviteList")
                .add("pageSize", "" + pageSize)
                .add("pageNum", "" + pageNum)
                .asObservable(String.class);
    }

    /**
     * The invite code is encoded with TextEncoder before it is sent.
     */
    public void submitInviteCode(String uuid, String code, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/task/submitInviteCode")
                .add("inviteCode", TextEncoder.encode(code))
                .execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * Page size is fixed at 20; only the page number varies.
     */
    public Observable<String> getGoldList(int pageNum) {
        return HttpClient.get("/task/getGoldList")
                .add("pageSize", "20")
                .add("pageNum", "" + pageNum)
                .asObservable(String.class);
    }

    /**
     * Fire-and-forget: the callback ignores both outcomes and the request is not tracked.
     */
    public void sendFeedback(String title, String content, String fbChannel, String contact) {
        HttpClient.post("/question/feedback")
                .add("contact", contact)
                .add("title", title)
                .add("", fbChannel)
                .add("content", content)
                .add("", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                });
    }

    /**
     * 提交uuid
     */
    public void submitUuidV2(String gdtUuid) {
        // The body needs the publish key, so the post happens only inside onTokenReady; a key
        // failure drops the submission silently.
        fetchPublishKeyByConfig(new TokenCallBack() {

            @Override
            public void onTokenReady(String token, String randomKey, String simpleKey) {
                Map<String, String> bodyMap = new HashMap<>();
                bodyMap.put("uuid", gdtUuid);
                // The encrypted body is a JSON object holding only the uuid field.
                String body = encryptBody(token, JsonUtils.toJson(bodyMap));
                HttpClient.post("/task/submitUUIDV2")
                        .add("encrypt", body)
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onError(ErrorInfo ex) {
                            }
                        });
            }

            @Override
            public void onError(final ErrorInfo ex) {
            }
        });
    }

    /**
     * 加密 参数
     */
    public final String encryptBody(String token, String bodyStr) {
        // Tries to encrypt bodyStr with a key parsed from token. If parsing or encryption throws,
        // the stack trace is printed and the body is TextEncoder-encoded instead, so callers get a
        // fallback string rather than the exception.
        String body;
        try {
            body = CipherUtils.encrypt(CipherUtils.parseKey(token), bodyStr);
        } catch (Exception e) {
            e.printStackTrace();
            body = TextEncoder.encode(bodyStr);
        }
        return body;
    }

     /**
     * 提交第三方任务
     * @param uuid 第三方任务id
     */
    public void submitThirdTask(String uuid , NetCallBack<String> callBack) {
        // The uuid argument is sent as taskId, and the request is not tracked.
        HttpClient.post("/task/submitThirdTask")
                .add("taskId", uuid)
                .execute(callBack);
    }


    /**
     * Tracked POST with no body fields.
     */
    public void signIn(String uuid, NetCallBack<String> callBack) {
        Disposable disposable = HttpClient.post("/task/signIn").execute(callBack);
        pendingRequests.add(new PendingRequest(uuid, disposable));
    }

    /**
     * When ReviewMode is enabled the method returns before any request, and callBack is never
     * invoked. Otherwise it waits for a publish key, then signs and encrypts the reward claim.
     */
    public void submitDoubleReward(final String rewardId, final String type, final String uuid, final boolean complete, final long startTime, final NetCallBack<String> callBack) {
        if (ReviewMode.isEnabled()) {
            return;
        }
        fetchPublishKeyByConfig(new TokenCallBack() {
            @Override
            public void onTokenReady(String token, String randomKey, String simpleKey) {
                String deviceId = TaskService.getInstance().getDeviceId();
                String arrived = "1";
                String mixedKey = RewardSecurity.mixKey(simpleKey, complete ? "" : "");
                String root;
                // root is 1 on a rooted device and 0 otherwise; the same value feeds the sign seed
                // and the body.
                if (RewardSecurity.isRooted()) {
                    root = "1";
                } else {
                    root = "0";
                }
                // Elapsed time since the caller's startTime; for example, a startTime 15000 ms
                // before now gives displayTime 15000.
                long displayTime = System.currentTimeMillis() - startTime;
                String packageName = AppInfo.getInstance().getPackageName();
                // time is computed once and reused in both the signature and the body, so the two
                // carry the same value.
                String time = String.valueOf(new Date().getTime());
                String signSeed = TaskService.getInstance().buildSignSeed(deviceId, mixedKey, root, displayTime);
                String aid = TaskService.getInstance().getStoredToken();
                // The stored TaskService key is passed through generateBinaryDecrypt and combined
                // with the sign seed before signing.
                String maskedKey = EncryptionUtil.generateBinaryDecrypt(TaskService.getInstance().getKey());
                // The signature covers the combined seed, type, package name, rewardId, time and
                // stored token. Changing any of these body fields without signing again makes body
                // and signature disagree.
                String signature = EncryptionUtil.generateGoldSign(com.blankj.utilcode.util.Utils.getApp()
                        , StringCombiner.combine(signSeed, maskedKey)
                        , type
                        , packageName
                        , rewardId
                        , time
                        , aid);

                Map<String, String> params = new HashMap<>();
                params.put("uuid", rewardId);
                params.put("", type);
                params.put("time", time);
                params.put("sign", signature);
                params.put("debug", AppConfig.isDebug() ? "1" : "0");
                params.put("app_sign", TaskService.getInstance().getAppSign());
                params.put("root", root);
                params.put("deviceId", deviceId);
                // arrivedReward is 0 when complete is false and 1 otherwise.
                params.put("arrivedReward", !complete ? "0" : arrived);
                params.put("displayTime", String.valueOf(displayTime));
                params.put("simpleKey", KeyManager.getInstance().getSimpleKey());
                params.put("", KeyManager.getInstance().getSecondaryKey());
                params.put("version_code", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));

                // The whole parameter map is encrypted with the key just fetched and sent as one
                // encrypt field, while the signature also goes out as a header.
                String body = encryptBody(token, JsonUtils.toJson(params));

                // 构造请求
                Disposable disposable = HttpClient.post("/task/submitDoubleReward")
                        .addHeader("", signature)
                        .add("encrypt", body)
                        .execute(callBack);
                // Tracking happens only after the key fetch completes, so a cancelRequest issued
                // before then finds nothing to dispose.
                pendingRequests.add(new PendingRequest(uuid, disposable));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A key failure is reported to callBack, unlike submitUuidV2, which ignores it.
                if (callBack != null) {
                    callBack.onError(errorInfo);
                }
            }
        });
    }


    /**
     * uuid is the reward id sent to the server, while uuid2 is only the tag used by cancelRequest.
     */
    public void addRedRainGold(final String type, final String uuid, final long finishTime, final boolean arrive, String uuid2, NetCallBack<String> callBack) {
        fetchPublishKeyByConfig(new TokenCallBack() {
            @Override
            public void onTokenReady(String token, String randomKey, String simpleKey) {
                // The caller's finishTime, not the current time, is what the signature and the
                // time field carry.
                String gold = String.valueOf(finishTime);

                String encryptKey = TaskService.getInstance().getCacheKeyPrefix();

                String aid = TaskService.getInstance().getStoredToken();
                // A fresh random code goes into both the signature and the body, so each call
                // yields a different signature.
                String salt = TaskService.getInstance().generateRandomCode();

                String signedKeyBytes = EncryptionUtil.generateBinaryDecrypt(TaskService.getInstance().getKey());
                String packageName = AppInfo.getInstance().getPackageName();

                // Here the cache key prefix is combined with the decrypted stored key as the first
                // signing input.
                String signature = EncryptionUtil.generateGoldSign(com.blankj.utilcode.util.Utils.getApp()
                        , StringCombiner.combine(encryptKey, signedKeyBytes)
                        , salt
                        , packageName
                        , uuid
                        , gold
                        , aid);

                Map<String, String> params = new HashMap<>();

                params.put("uuid", uuid);
                params.put("time", gold);
                params.put("", arrive ? "1" : "0");
                params.put("sign", signature);
                params.put("type", "0");
                params.put("type", type);
                params.put("", salt);

                String body = encryptBody(token, JsonUtils.toJson(params));

                // 构造请求
                Disposable disposable = HttpClient.post("/task/addRedRainGold")
                        .add("encrypt", body)
                        .setTimeout(3000L)
                        .execute(callBack);
                // Tracked under uuid2 once the post, with its 3000 timeout, has started.
                pendingRequests.add(new PendingRequest(uuid2, disposable));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if(callBack != null){
                    callBack.onError(errorInfo);
                }
            }
        });
    }

    /**
     * Sends eventData as startPage and extraData as adInfo; the outcome is ignored and the request
     * is not tracked.
     */
    public final void reportAppStatistics(String eventData, String extraData) {
        HttpClient.post("/task/appStatistics")
                .add("startPage", eventData)
                .add("adInfo", extraData)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                });
    }

    /**
     * Fire-and-forget report with no body fields and an ignored result.
     */
    public void reportScriptTip() {
        HttpClient.post("/task/reportScriptTip").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Fire-and-forget report with no body fields and an ignored result.
     */
    public void reportRewardError() {
        HttpClient.post("/task/reportRewardError").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 添加答题奖励
     */
    public void addQuizGold(final long questionId, final int answer, final String uuid, final long questionOptionId, NetCallBack<String> callBack) {

        // Quiz claims follow the same key-fetch, sign and encrypt sequence as addRedRainGold, with
        // the uuid argument used only as the cancel tag.
        fetchPublishKeyByConfig(new TokenCallBack() {
            @Override
            public void onTokenReady(String token, String randomKey, String simpleKey) {
                String packageName = AppInfo.getInstance().getPackageName();
                // Question and option ids form the reward id; for example, questionId 12 and
                // questionOptionId 3 give 12_3, which is sent as both uuid and groupId.
                String groupId = questionId + "_" + questionOptionId;
                // Current time in milliseconds, used as the signed time value.
                String gold = String.valueOf(new Date().getTime());

                String encryptKey = TaskService.getInstance().getCacheKeyPrefix();
                String aid = TaskService.getInstance().getStoredToken();
                String salt = TaskService.getInstance().generateRandomCode();

                String responseToken = EncryptionUtil.generateBinaryDecrypt(TaskService.getInstance().getKey());
                // Unlike addRedRainGold, the decrypted key is combined with groupId rather than
                // with the cache key prefix.
                String signature = EncryptionUtil.generateGoldSign(com.blankj.utilcode.util.Utils.getApp()
                        , encryptKey
                        , salt
                        , packageName
                        , StringCombiner.combine(groupId, responseToken)
                        , gold
                        , aid);

                Map<String, String> params = MapBuilder.of("uuid", groupId, "", salt);
                params.put("sign", signature);
                params.put("groupId", groupId);
                // answer is sent as its decimal string.
                params.put("answer", String.valueOf(answer));
                params.put("time", gold);

                String body = encryptBody(token, JsonUtils.toJson(params));
                Disposable disposable = HttpClient.post("/task/addQuizGold")
                        .add("encrypt", body)
                        .execute(callBack);
                pendingRequests.add(new PendingRequest(uuid, disposable));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if(callBack!=null){
                    callBack.onError(errorInfo);
                }
            }
        });


    }


    /**
     * Builds a JSON status record with a formatted timestamp and the ROM name, then encodes it
     * with generateBinaryEncrypt. The result goes out as adInfo through reportAppStatistics, with
     * an empty startPage.
     */
    public void reportStatus(String type, String value) {
        Map<String, String> params = MapBuilder.of("type", type, "status", value);
        params.put("time", DateUtils.format(new Date()));
        params.put("", com.blankj.utilcode.util.RomUtils.getRomInfo().getName());
        String jsonStr = JsonUtils.toJson(params);
        String eventData = "";
        String extraData = EncryptionUtil.generateBinaryEncrypt(jsonStr);
        reportAppStatistics(eventData, extraData);
    }

    /**
     * Untracked GET passing the raw response to callBack.
     */
    public void getRandomChar(NetCallBack<String> callBack) {
        HttpClient.get("/task/randomChar").execute(callBack);
    }

    /**
     * type is sent as a string; the caller subscribes to and disposes of the returned Observable.
     */
    public Observable<String> getRankList(int type) {
        return HttpClient.get("/question/getRankList")
                .add("type", "" + type)
                .asObservable(String.class);
    }

    /**
     * Fixed page size of 20, like getGoldList.
     */
    public Observable<String> getWithdrawAmountList(int pageNum) {
        return HttpClient.get("/task/getWithdrawAmountList").add("pageSize", "20")
                .add("pageNum", "" + pageNum)
                .asObservable(String.class);
    }

    /**
     * uuid goes into the encrypted body, while uuid2 is the cancel tag. Unlike the reward claims,
     * no signature is added; the body is only encrypted with the fetched key.
     */
    public void withdrawMoney(final int gold, final int wayType, final String uuid,
                              final String uuid2, final String payload, final String random,
                              NetCallBack<String> callBack)  {
        fetchPublishKeyByConfig(new TokenCallBack() {

            @Override
            public void onTokenReady(String token, String randomKey, String simpleKey) {
                Map<String, String> params = new HashMap<>();
                params.put("gold", String.valueOf(gold));
                params.put("wayType", String.valueOf(wayType));
                params.put("uuid", uuid);
                params.put("", payload);
                params.put("random", random);
                String body = encryptBody(token, JsonUtils.toJson(params));

                // 构造请求
                Disposable disposable = HttpClient.post("/task/withdrawMoney")
                        .add("encrypt", body)
                        .execute(callBack);
                pendingRequests.add(new PendingRequest(uuid2, disposable));
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                // Key failures reach callBack's onError, and the withdrawal is then never sent.
                if(callBack != null){
                    callBack.onError(errorInfo);
                }
            }
        });

    }
}
