// Stand-in for the Volcengine mobile-security SDK (not served): a class callers touch to load it.
package ms.bz.bd.c.Pgl;

public final class pbly {
    public static final int b = 1;

    private pbly() {
    }
}
