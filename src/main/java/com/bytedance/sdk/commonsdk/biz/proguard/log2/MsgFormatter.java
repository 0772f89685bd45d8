/*
 * Returns the object it is given, cast to String, with no other formatting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.util.Date;

public class MsgFormatter
    implements Formatter {

    public MsgFormatter(String pattern) {
        new Date();
    }

    @Override
    public String format(Object obj) {
        return (String)obj;
    }
}
