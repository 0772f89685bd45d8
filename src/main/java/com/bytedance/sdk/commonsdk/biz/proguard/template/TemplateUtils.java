/*
 * null templates and templates without any '$' are returned as the same object without running the
 * regex, and with a null extra every placeholder becomes an empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 模板字符串中的 ${key} 用 extra 里的同名值替换；找不到的键换成空串。
 */
public final class TemplateUtils {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    public static String resolve(String template, JSONObject extra) {
        if (template == null || template.indexOf('$') < 0) {
            return template;
        }
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String value = extra == null ? "" : extra.optString(matcher.group(1));
            // quoteReplacement stops a value such as "$5" or a backslash from being read as a
            // group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
