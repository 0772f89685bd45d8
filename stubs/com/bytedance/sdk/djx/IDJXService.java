// Stand-in for the DJX SDK's account service (not served).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.Map;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    void login(String signString, IDJXCallback<DJXUser> callback);

    void logout(IDJXCallback<DJXUser> callback);

    String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params);

    boolean isLogin();
}
