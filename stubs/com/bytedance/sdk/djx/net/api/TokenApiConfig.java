// Stand-in for the DJX SDK's token request settings (not served).
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.djx.net.req.NetBuilder;

import java.util.Map;

public class TokenApiConfig {
    public String did;
    public String localDid;
    public String devInfoAppid;
    public String bindDidSpName;
    public String sdkName;
    public String hostWithPath;
    public String siteId;
    public NetBuilder<?> postBuilder;
    public Map<String, String> netClientCommonParams;
}
