// Stand-in for the Kuaishou commercial logger's internals (not served): the logger's settings.
package com.kwai.adclient.kscommerciallogger.a;

public class a {
}
