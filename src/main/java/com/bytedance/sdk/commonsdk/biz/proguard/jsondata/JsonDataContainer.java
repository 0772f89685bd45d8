/*
 * A JsonData that also holds child items and can add, remove and replace them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsondata;

public interface JsonDataContainer extends JsonData {

    void add(JsonData item);

    void remove(JsonData item);

    void replace(JsonData item);

}
