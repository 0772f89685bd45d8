// Stand-in for the DP content SDK's HTTP request (not served): address, headers and form fields.
package com.bytedance.sdk.dp.proguard.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
}
