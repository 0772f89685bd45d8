// Stand-in for the Volcengine mobile-security SDK (not served): init succeeds and a session per token
// adds no request headers.
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class n0 {
    public static final int d = 1;
    private static final Map<String, m0> SESSIONS = new HashMap<>();
    private static String token;

    private n0() {
    }

    public static synchronized boolean c(Context context, pblu config) {
        return config != null;
    }

    public static synchronized void b(String newToken) {
        token = newToken;
    }

    public static synchronized m0 e(String key) {
        String k = key != null ? key : token;
        if (k == null) {
            return null;
        }
        m0 session = SESSIONS.get(k);
        if (session == null) {
            session = new m0(k);
            SESSIONS.put(k, session);
        }
        return session;
    }

    public interface pgla {
        String getToken();

        Map<String, String> a(String url, byte[] body);

        void b(String token);

        void c(String reason);

        void d(String s);

        void e(String s);

        void f(int code);
    }

    static Map<String, String> noHeaders() {
        return new HashMap<>();
    }
}
