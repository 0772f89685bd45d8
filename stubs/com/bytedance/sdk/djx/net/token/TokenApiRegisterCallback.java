// Stand-in for the DJX SDK's token registration callback (not served).
package com.bytedance.sdk.djx.net.token;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.djx.net.api.TokenRsp;

public interface TokenApiRegisterCallback {
    void eventBusAddListener();

    void onApiSuccess(TokenRsp response, CommonUser user, boolean fromCmd);

    void onApiFailureWhenDidDegrade(CommonError error, TokenRsp response);

    void onApiFailure(CommonError error, TokenRsp response, boolean fromCmd);
}
