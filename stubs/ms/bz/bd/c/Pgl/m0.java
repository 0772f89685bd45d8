// Stand-in for the Volcengine mobile-security SDK (not served): a session that signs nothing.
package ms.bz.bd.c.Pgl;

import java.util.Map;

public class m0 implements n0.pgla {
    private String token;

    m0(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public Map<String, String> a(String url, byte[] body) {
        return n0.noHeaders();
    }

    @Override
    public void b(String newToken) {
        token = newToken;
    }

    @Override
    public void c(String reason) {
    }

    @Override
    public void d(String s) {
    }

    @Override
    public void e(String s) {
    }

    @Override
    public void f(int code) {
    }
}
