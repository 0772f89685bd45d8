// Stand-in for the Volcengine mobile-security SDK (not served): its config and the config builder.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class pblu {
    public static class pgla<T extends pgla<T>> extends pblu {
        private final Map<String, String> params = new HashMap<>();
        private String name;
        private String url;
        private String referer;
        private String body;
        private int timeout;
        private Map<String, String> headers;

        public pgla(String name, String url, int timeout) {
            this(name, url, null, timeout);
        }

        public pgla(String name, String url, String referer, int timeout) {
            this.name = name;
            this.url = url;
            this.referer = referer;
            this.timeout = timeout;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T c(String key, String value) {
            params.put(key, value);
            return self();
        }

        public T f(String name) {
            this.name = name;
            return self();
        }

        public T g(int timeout) {
            this.timeout = timeout;
            return self();
        }

        public T h(Map<String, String> headers) {
            this.headers = headers;
            return self();
        }

        public T i(String body) {
            this.body = body;
            return self();
        }

        public T j(String url) {
            this.url = url;
            return self();
        }

        public T l(String referer) {
            this.referer = referer;
            return self();
        }

        public pgla<T> b() {
            return this;
        }

        @Override
        public String toString() {
            return "pblu{" + name + ", " + url + ", referer=" + referer + ", timeout=" + timeout
                    + ", params=" + params + ", headers=" + headers + ", body=" + body + "}";
        }
    }
}
