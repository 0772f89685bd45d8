/*
 * Typed read contract over an optional Bundle, used by BundleArgs. Numeric getters that take a
 * default take it as an int, even for float, long and double, so a fractional or wide fallback
 * cannot be expressed through them. getBundle may return null, which BundleArgs treats as having
 * no arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleReader {
    <S extends Serializable> S getSerializable(String key);

    float getFloat(String propertyName, int v);

    long getLong(String propertyName, int v);

    @Nullable
    Bundle getBundle();

    double getDouble(String propertyName, int v);

    boolean getBoolean(String propertyName, boolean v);

    int getInt(String propertyName, int v);

    String getStringValue(String key);

    ArrayList<Integer> getIntegerList(String key);

    <P extends Parcelable> P getParcelable(String key);

    ArrayList<String> getStringList(String key);

    boolean hasKey(String k);

    float getFloatValue(String key);

    long getLongValue(String key);

    double getDoubleValue(String key);

    int getIntValue(String key);

    <T extends Parcelable> ArrayList<T> getParcelableList(String key);
}
