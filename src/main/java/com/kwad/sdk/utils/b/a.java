/*
 * Holds three counters, each -1 until set, carries the KsJson annotation, and prints itself as a
 * record with put, get-failed and get-success counts.
 */
package com.kwad.sdk.utils.b;

import com.ksad.json.annotation.KsJson;

@KsJson
public class a extends com.kwad.sdk.commercial.c.a {
    public int bbu = -1;
    public int bbv = -1;
    public int bbt = -1;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("KvOperationRecord{putCount=");
        builder.append(this.bbt);
        builder.append(", getFailedCount=");
        builder.append(this.bbu);
        builder.append(", getSuccessCount=");
        return com.bytedance.sdk.commonsdk.biz.proguard.s.b.a(builder, this.bbv, '}');
    }
}
