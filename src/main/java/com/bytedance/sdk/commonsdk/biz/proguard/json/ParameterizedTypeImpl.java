/*
 * Minimal ParameterizedType that lets Gson deserialize targets such as List<T> or Result<T> built
 * at runtime from a Class argument. The owner type is always null, which fits top-level raw types
 * like List and Result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型方法中使用 parameterizedType 参数
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    public final Class rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.rawType = raw;
        // A null args array becomes an empty one. The array is stored as given and returned
        // directly, so changes a caller makes to it alter this type.
        this.typeArguments = args != null ? args : new Type[0];
    }

    @Override
    @NonNull
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    @Nullable
    public Type getOwnerType() {
        return null;
    }

    @Override
    @NonNull
    public Type getRawType() {
        return rawType;
    }
}
