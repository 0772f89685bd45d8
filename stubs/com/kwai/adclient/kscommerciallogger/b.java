// Stand-in for the Kuaishou commercial logger's internals (not served): JSON to text.
package com.kwai.adclient.kscommerciallogger;

import org.json.JSONObject;

public final class b {
    private b() {
    }

    public static String z(JSONObject json) {
        return json == null ? "" : json.toString();
    }
}
