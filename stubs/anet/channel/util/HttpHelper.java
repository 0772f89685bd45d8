// Stand-in for anet.channel.util.HttpHelper (Alibaba networking inside the UMeng push AAR):
// header lookup by name, ignoring case.
package anet.channel.util;

import java.util.List;
import java.util.Map;

public class HttpHelper {
    public static String getSingleHeaderFieldByKey(Map<String, List<String>> headers, String key) {
        if (headers == null || key == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
