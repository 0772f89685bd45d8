// Stand-in for the DJX SDK's error model (not served): the common SDK's error with a request id.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.commonsdk.api.model.CommonError;

public class DJXError extends CommonError {
    public String requestId;

    public static DJXError build(int code, String msg) {
        DJXError error = new DJXError();
        error.code = code;
        error.msg = msg;
        return error;
    }

    @Override
    public String toString() {
        return "DJXError{code=" + code + ", msg=" + msg + ", requestId=" + requestId + "}";
    }
}
