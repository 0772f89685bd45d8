// Stand-in for the GroMore Kuaishou adapter's internals (not served): a function the mediation calls.
package com.bytedance.msdk.adapter.ks.base.proto;

import android.util.SparseArray;

public abstract class BaseFunction {
    public abstract <T> T applyFunction(int type, SparseArray<Object> args, Class<T> cls);
}
