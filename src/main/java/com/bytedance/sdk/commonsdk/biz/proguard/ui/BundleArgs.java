/*
 * Static helpers that read typed values from the Bundle a BundleReader exposes, and each of them
 * first handles a missing Bundle. Primitive getters fall back to the caller's default, object
 * getters fall back to null, and the string getter falls back to an empty string. The OrZero
 * helpers and getBoolArg skip the Bundle and call the reader's own getters with 0 or false as the
 * default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public final class BundleArgs {
    public static boolean getBooleanArg(BundleReader reader, String key, boolean defaultValue) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return defaultValue;
        } else {
            return bundle.getBoolean(key, defaultValue);
        }
    }

    /**
     * The int default widens to double, and Bundle.getDouble also returns it for an absent key, so
     * a default of 3 comes back as 3.0.
     */
    public static double getDoubleArg(BundleReader reader, String key, int defaultValue) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return defaultValue;
        } else {
            return bundle.getDouble(key, defaultValue);
        }
    }

    /**
     * A default of 2 becomes 2.0f both when the Bundle is null and when the key is absent.
     */
    public static float getFloatArg(BundleReader reader, String key, int defaultValue) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return defaultValue;
        } else {
            return bundle.getFloat(key, defaultValue);
        }
    }

    public static int getIntArg(BundleReader reader, String key, int defaultValue) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return defaultValue;
        } else {
            return bundle.getInt(key, defaultValue);
        }
    }

    /**
     * There is no containsKey check, because getIntegerArrayList already yields null for a missing
     * key.
     */
    public static ArrayList<Integer> getIntegerListArg(BundleReader reader, String key) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getIntegerArrayList(key);
    }

    /**
     * The default is an int widened to long, so a fallback outside the int range cannot be passed.
     */
    public static long getLongArg(BundleReader reader, String key, int defaultValue) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return defaultValue;
        } else {
            return bundle.getLong(key, defaultValue);
        }
    }

    public static Parcelable getParcelableArg(BundleReader reader, String key) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return null;
        } else {
            return bundle.getParcelable(key);
        }
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableListArg(BundleReader reader, String key) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return null;
        }
        // An absent key returns null here before the list lookup is attempted.
        if (bundle.containsKey(key)) {
            return bundle.getParcelableArrayList(key);
        } else {
            return null;
        }
    }

    public static Serializable getSerializableArg(BundleReader reader, String key) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return null;
        } else {
            if (bundle.containsKey(key)) {
                return bundle.getSerializable(key);
            } else {
                return null;
            }
        }
    }

    /**
     * Unlike the other object getters, a missing Bundle or key gives an empty string, yet a key
     * stored with a null value passes containsKey and still returns null.
     */
    public static String getStringArg(BundleReader reader, String key) {
        Bundle bundle = reader.getBundle();

        if (bundle == null) {
            return "";
        } else {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            } else {
                return "";
            }
        }
    }

    public static ArrayList<String> getStringListArg(BundleReader reader, String key) {
        Bundle bundle = reader.getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getStringArrayList(key);
    }

    /**
     * Reads through the reader rather than its Bundle, so the implementation's handling of a
     * missing Bundle or key decides the result.
     */
    public static boolean getBoolArg(BundleReader reader, String key) {
        return reader.getBoolean(key, false);
    }

    /**
     * The literal 0 is passed as the int default that the reader methods take.
     */
    public static double getDoubleArgOrZero(BundleReader reader, String key) {
        return reader.getDouble(key, 0);
    }

    public static float getFloatArgOrZero(BundleReader reader, String key) {
        return reader.getFloat(key, 0);
    }

    public static int getIntArgOrZero(BundleReader reader, String key) {
        return reader.getInt(key, 0);
    }

    public static long getLongArgOrZero(BundleReader reader, String key) {
        return reader.getLong(key, 0);
    }
}
