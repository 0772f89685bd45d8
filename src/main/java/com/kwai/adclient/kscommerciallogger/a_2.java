/*
 * Holds one process-wide logging hub from SZ. The five-argument a stores the config, listener,
 * extra JSON and the debug and report flags, and the getters read those values back. Each model
 * later passed to a(c) is processed and then handed to the listener.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c;

import org.json.JSONObject;

public final class a_2 {
    private com.kwai.adclient.kscommerciallogger.a.a bcL;
    private JSONObject bcN;
    private boolean isDebug = false;
    private com.kwai.adclient.kscommerciallogger.a.b bcM;
    private boolean bcO = false;

    public static final class a {
        private static a_2 bcP;

        public static a_2 SZ() {
            if (bcP == null) {
                // Created on the first SZ call and reused for every later call.
                bcP = new a_2((byte) 0);
            }
            return bcP;
        }
    }

    public a_2(byte unused) {
        this();
    }

    private a_2() {
    }

    private void b(@NonNull c model) {
        // Nothing in this method runs until the configuring a has set bcL.
        if (this.bcL != null) {
            if (model.Td() != null) {
                String value = model.Td().value;
            }
            if (model.Te() != null) {
                model.Te().getValue();
            }
            model.Th();
            b.z(model.Tf());
            b.z(model.Tg());
        }
    }

    public final void a(@NonNull com.kwai.adclient.kscommerciallogger.a.a config, @NonNull com.kwai.adclient.kscommerciallogger.a.b listener, @Nullable JSONObject extraParams, boolean debug, boolean reportEnabled) {
        this.bcL = config;
        this.bcM = listener;
        this.bcN = extraParams;
        this.isDebug = debug;
        this.bcO = reportEnabled;
    }

    /**
     * A null model is ignored. When no listener is set, only the processing step runs.
     */
    public final void a(c model) {
        if (model != null) {
            b(model);
            com.kwai.adclient.kscommerciallogger.a.b listener = this.bcM;
            if (listener != null) {
                listener.L(model.Tc(), model.toString());
            }
        }
    }

    public static a_2 SZ() {
        return a.SZ();
    }

    /**
     * Returns the report flag stored by the configuring a; it is false until then.
     */
    public final boolean Tb() {
        return this.bcO;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    public final JSONObject Ta() {
        return this.bcN;
    }
}
