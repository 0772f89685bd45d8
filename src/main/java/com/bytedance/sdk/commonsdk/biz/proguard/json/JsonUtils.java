/*
 * Gson and org.json helpers that turn response strings into Result wrappers, lists, single strings
 * or ints. Most methods catch parse errors and return a default instead (an empty Result, an empty
 * list, "" or 0), so callers cannot tell malformed input from a missing field. Generic targets
 * such as Result<T> or List<T> are built at runtime with ParameterizedTypeImpl. The nested helpers
 * walk to a field with org.json, re-serialise it with optString and hand it to parseList.
 * parseObject is the exception: it lets Gson's exceptions propagate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calderia.cocoi007.http.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public interface Callback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * 解析单个 Result对象, 字符串,  例如`{code: 0, message: "success", data: "sldkjf"}`
     */
    public static <T> Result<T> parseResult(String json, Class<T> dataClass) {
        // Null or empty input returns an empty Result rather than throwing.
        if (TextUtils.isEmpty(json)) {
            return new Result<T>();
        }
        try {
            Type type = new ParameterizedTypeImpl(Result.class, new Class[]{dataClass});
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Fallback: parse again with data read as a String. Code, message and jumpScheme are
            // kept. data is copied only when dataClass accepts a String, such as String,
            // CharSequence or Object; otherwise it stays unset.
            try {
                Type type = new ParameterizedTypeImpl(Result.class, new Class[]{String.class});
                Result<String> stringResult = new Gson().fromJson(json, type);
                Result<T> result = new Result<T>();
                if (stringResult != null) {
                    result.code = stringResult.code;
                    result.message = stringResult.message;
                    result.jumpScheme = stringResult.jumpScheme;
                    if (dataClass.isInstance(stringResult.data)) {
                        result.data = dataClass.cast(stringResult.data);
                    }
                }
                return result;
            } catch (Exception e1) {
                return new Result<T>();
            }
        }
    }

    /**
     * 解析单个string的json字段
     */
    public static String getJsonString(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                // optString converts non-string values, so {"k": 5} returns "5".
                return jsonObject.optString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached both when the key is absent and when the input is not a JSON object.
        return "";
    }

    /**
     * 解析嵌套对象中的int字段, 例如 `{"key": {"key2": 1}}`
     */
    public static int getJsonInt(String json, String key, String key2) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                // The nested value is re-serialised and parsed again. If it is not an object,
                // JSONException is caught and the method returns 0, the same value as a missing
                // key.
                JSONObject objectData = new JSONObject(jsonObject.optString(key));
                if (objectData.has(key2)) {
                    // optInt coerces numeric strings, so {"key": {"key2": "7"}} gives 7.
                    return objectData.optInt(key2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 解析list的json, 例如: `["aaa", "bbb"]` 或:
     * <pre>
     * `[
     *  {"aaa": "aaa", "bbb": "bbb"},
     *  {"ccc": "ccc", "ddd": "ddd"}
     * ]`</pre>
     */
    public static <T> ArrayList<T> parseListRaw(String json, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        try {
            // Gson builds an ArrayList for a List target, which makes this cast hold. A null json
            // yields null rather than an empty list.
            return (ArrayList<T>) new Gson().fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 解析json 中嵌套list, 例如: {"aa": ["aaa", "bbb"]}
     */
    public static <T> List<T> parseNestedList(String json, String listField, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(listField)) {
                String needData = jsonObject.optString(listField);
                return parseList(needData, clazz);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 解析双层嵌套的 list, 例如 `{"outer": {"inner": []}}`
     */
    public static <T> List<T> parseDoubleNestedList(String json, String listField, String insideField, Class<T> clazz) {
        // Unlike parseNestedList, this catches any Exception, not just JSONException.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(listField)) {
                String needData = jsonObject.optString(listField);
                JSONObject content = new JSONObject(needData);
                if (content.has(insideField)) {
                    String array = content.optString(insideField);
                    return parseList(array, clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * 混入了自定义字段, 例如:
     * <pre>`{code: 0, message: "success", data: [{"aaa":"bbb ", "ccc": "ddd"}, {...}]}` </pre>
     */
    public static <T> Result<List<T>> parseResultList(String json, Class<T> clazz) {
        Result<List<T>> result = new Result<>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("code")) {
                // Code and message are read field by field. jumpScheme is not filled here, unlike
                // in parseResult.
                result.code = jsonObject.optInt("code");
            }
            if (jsonObject.has("message")) {
                result.message = jsonObject.optString("message");
            }
            if (jsonObject.has("data")) {
                String data = jsonObject.optString("data");
                // The list is parsed whatever the code is. If data is not an array, parseList
                // returns an empty list.
                result.data = parseList(data, clazz);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 反序列化Result, 其中Data字段包含单层List给定字段
     *
     * @param json      整个json字符串
     * @param listField ListField 内部字段
     * @param <T>       对象类型范型
     * @return 反序列化后Result , 可能为空
     */
    public static <T> Result<List<T>> parseResultNestedList(String json, String listField, Class<T> clazz) {
        Result<List<T>> result = new Result<>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("code")) {
                result.code = jsonObject.optInt("code");
            }
            if (jsonObject.has("message")) {
                result.message = jsonObject.optString("message");
            }
            // A failing code gives an empty list. A success code with data or listField missing
            // leaves data at Result's initial value.
            if (result.isOk()) {
                if (jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    // If data is not an object, the catch keeps the code and message already read,
                    // and data is left unset.
                    JSONObject dataNest = new JSONObject(data);
                    if (dataNest.has(listField)) {
                        String listFieldJson = dataNest.optString(listField);
                        List<T> dataList = parseList(listFieldJson, clazz);
                        result.data = dataList;
                    }
                }
            } else {
                result.data = new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        try {
            // Any Gson failure gives an empty list, but a null json yields null from Gson.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static <T> T parseObject(String message, Class<T> clazz) {
        // There is no try block here, so malformed input throws to the caller, and a null message
        // returns null.
        return new Gson().fromJson(message, clazz);
    }

    /**
     * 解析字段为list的json, 例如:
     * <pre>`{
     * code: 0,
     * message: "success",
     * data: {
     * list: ['xxx', 'xxxx', ...]
     * }
     * }` </pre>
     * 注意, `list 仅限于单泛型参数`
     */
    public static <T> Result<List<T>> parseResultListField(String message, Class<T> clazz) {
        // Same as parseResultNestedList, with the inner field fixed to "list".
        return parseResultNestedList(message, "list", clazz);
    }

    /**
     * Object to json string
     */
    public static String toJson(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            // Serialisation failures give "", which cannot be told apart from an object that
            // serialised to an empty string.
            return "";
        }
    }
}
