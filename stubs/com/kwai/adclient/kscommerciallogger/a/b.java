// Stand-in for the Kuaishou commercial logger's internals (not served): receives each log line.
package com.kwai.adclient.kscommerciallogger.a;

public interface b {
    void L(String type, String msg);
}
