/*
 * Holds one mutable String in a Serializable wrapper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.data;

import java.io.Serializable;

public class SerializableString implements Serializable {
    public String value;

    public SerializableString(String value) {
        this.value = value;
    }
}
