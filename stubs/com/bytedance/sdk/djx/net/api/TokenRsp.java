// Stand-in for the DJX SDK's token response (not served).
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.djx.net.token.Token;

public class TokenRsp extends BaseDjxRsp<Token> {
    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
