/*
 * Serializer backed by Gson that reads JSON from a stream into a requested Type and writes an
 * object as JSON bytes. Both methods log and swallow exceptions, signal failure with null or
 * false, and close the given stream whether or not they succeed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.serialize;

import com.bytedance.sdk.commonsdk.biz.proguard.ioutil.IoUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.z8.LogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ConcurrentModificationException;
import java.util.Objects;

/**
 * 使用 Gson 实现 Json 序列化与反序列化
 *
 */

public class GsonSerializer implements Serializer {

    /**
     * The no-arg constructor replaces this initial instance, and the other constructor replaces it
     * with the caller's Gson.
     */
    public Gson gson = new Gson();


    public GsonSerializer() {
        gson = new Gson();
    }


    public GsonSerializer(Gson gson) {
        // A null Gson fails fast with NullPointerException.
        Objects.requireNonNull(gson, "gson ==null");
        this.gson = gson;
    }

    @Override
    public <T> T read(InputStream is, Type type) {
        T t = null;
        JsonReader reader = null;
        try {
            // No charset is given, so the platform default decodes the bytes.
            reader = gson.newJsonReader(new InputStreamReader(is));
            // The adapter is resolved from the runtime Type, so a parameterized Type such as one
            // from a TypeToken keeps its generic arguments; the cast is unchecked.
            TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
            t = adapter.read(reader);
        } catch (JsonIOException | IOException | ConcurrentModificationException | JsonSyntaxException e) {
            LogHelper.logDebug(e.getMessage());
        } catch (Exception e) {
            LogHelper.logDebug(e.getMessage());
        } finally {
            IoUtils.close(is);
        }
        return t;
    }

    @Override
    public boolean write(OutputStream os, Object object) {

        try {
            // getBytes() encodes with the platform default charset, matching read's decoding only
            // on the same platform.
            byte[] bytes = gson.toJson(object).getBytes();
            os.write(bytes, 0, bytes.length);
            os.flush();
        } catch (JsonIOException | JsonSyntaxException | ConcurrentModificationException | IOException e) {
            LogHelper.logDebug(e.getMessage());
            return false;
        } catch (Exception e) {
            LogHelper.logDebug(e.getMessage());
            return false;
        }finally{
            // The stream is closed even on success, so callers cannot append after writing.
            IoUtils.close(os);
        }
        return true;
    }
}
