// Stand-in for a Kuaishou SDK internal (not served): base class of its commercial-log records.
package com.kwad.sdk.commercial.c;

public class a {
}
