// Stand-in for the DJX SDK's common response fields (not served): "code" (0 = ok), "msg", "req_id".
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.djx.model.DJXError;

import org.json.JSONObject;

public class BaseRsp {
    private int code = -1;
    private String msg;
    private String reqId;

    public void parseComm(JSONObject json) {
        if (json == null) {
            code = -3;
            msg = ErrCode.msg(-3);
            return;
        }
        code = json.optInt("code", -1);
        msg = json.optString("msg", json.optString("message", ""));
        reqId = json.optString("req_id", null);
    }

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DJXError toDJXError() {
        DJXError error = DJXError.build(code, msg == null || msg.isEmpty() ? ErrCode.msg(code) : msg);
        error.requestId = reqId;
        return error;
    }
}
