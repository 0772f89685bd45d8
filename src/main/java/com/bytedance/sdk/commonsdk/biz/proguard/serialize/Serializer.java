/*
 * Contract for writing objects to streams and reading them back; write reports success.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.serialize;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 序列化与反序列化
 *
 */

public interface Serializer {

    <T> T read(InputStream is, Type type);


    boolean write(OutputStream os, Object object);
}
