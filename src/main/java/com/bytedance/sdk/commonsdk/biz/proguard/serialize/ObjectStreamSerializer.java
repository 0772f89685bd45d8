/*
 * Serializer using Java object streams, where the stored object's class, not the Type argument,
 * decides what read returns. Each call closes its stream; failures are logged and yield false or
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.serialize;

import com.bytedance.sdk.commonsdk.biz.proguard.ioutil.IoUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.z8.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 使用 JDK 的 ObjectStream 实现序列化与反序列化
 *
 */

public class ObjectStreamSerializer implements Serializer {

    @Override
    public boolean write(OutputStream os, Object object) {

        boolean result = true;
        ObjectOutputStream objectOut = null;
        try {
            objectOut = new ObjectOutputStream(os);
            // A non-Serializable object throws NotSerializableException, an IOException, so write
            // returns false.
            objectOut.writeObject(object);
            objectOut.flush();
        } catch (IOException e) {
            LogHelper.printThrowable(e);
            result = false;
        } finally {
            // Closing the wrapper also closes os; if the wrapper was never built, os is closed
            // directly.
            IoUtils.close(objectOut != null ? objectOut : os);
        }
        return result;
    }

    @Override
    public <T> T read(InputStream is, Type type) {
        T t = null;
        ObjectInputStream objectIn = null;
        try {
            objectIn = new ObjectInputStream(is);
            // Because of erasure this cast checks nothing here; a type mismatch surfaces as
            // ClassCastException at the caller.
            t = (T) objectIn.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogHelper.printThrowable(e);
        } finally {
            IoUtils.close(objectIn != null ? objectIn : is);
        }
        return t;
    }
}
