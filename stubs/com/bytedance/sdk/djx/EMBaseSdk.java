// Stand-in for the DJX SDK's account service (not served). With no account server the sign-in is
// local: getSignString signs the parameters with HMAC-SHA256 and login checks that signature and
// keeps the signed "ouid" as the user.
package com.bytedance.sdk.djx;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class EMBaseSdk {
    private static final Service SERVICE = new Service();

    private EMBaseSdk() {
    }

    public static IDJXService service() {
        return SERVICE;
    }

    /** The signed-in user's ouid, or "" (NetClient sends it with every request). */
    public static String ouid() {
        DJXUser u = SERVICE.user;
        return u == null || u.ouid == null ? "" : u.ouid;
    }

    private static final class Service implements IDJXService {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Map<String, String> keys = new java.util.HashMap<>();
        private volatile DJXUser user;

        @Override
        public String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params) {
            TreeMap<String, String> sorted = new TreeMap<>();
            if (params != null) {
                sorted.putAll(params);
            }
            sorted.put("nonce", nonce == null ? "" : nonce);
            sorted.put("timestamp", String.valueOf(timestamp));
            Uri.Builder b = new Uri.Builder();
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                b.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            String query = b.build().getEncodedQuery();
            String sign = hmac(secureKey, query);
            synchronized (keys) {
                keys.put(sign, secureKey);
            }
            return query + "&sign=" + sign;
        }

        @Override
        public void login(String signString, IDJXCallback<DJXUser> callback) {
            DJXError error = null;
            DJXUser loggedIn = null;
            int at = signString == null ? -1 : signString.lastIndexOf("&sign=");
            if (at < 0) {
                error = DJXError.build(-1, "sign string missing");
            } else {
                String query = signString.substring(0, at);
                String sign = signString.substring(at + 6);
                String key;
                synchronized (keys) {
                    key = keys.get(sign);
                }
                String ouid = Uri.parse("?" + query).getQueryParameter("ouid");
                if (key == null || !sign.equals(hmac(key, query))) {
                    error = DJXError.build(-2, "sign check failed");
                } else if (TextUtils.isEmpty(ouid)) {
                    error = DJXError.build(-3, "ouid missing");
                } else {
                    loggedIn = new DJXUser();
                    loggedIn.ouid = ouid;
                }
            }
            user = loggedIn != null ? loggedIn : user;
            deliver(callback, loggedIn, error);
        }

        @Override
        public void logout(IDJXCallback<DJXUser> callback) {
            DJXUser old = user;
            user = null;
            deliver(callback, old, old == null ? DJXError.build(-4, "not logged in") : null);
        }

        @Override
        public boolean isLogin() {
            return user != null;
        }

        private void deliver(IDJXCallback<DJXUser> callback, DJXUser data, DJXError error) {
            if (callback == null) {
                return;
            }
            main.post(() -> {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(data, new DJXOthers());
                }
            });
        }

        private static String hmac(String key, String text) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA256"));
                StringBuilder sb = new StringBuilder();
                for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
