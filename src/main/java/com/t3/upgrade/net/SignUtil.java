/*
 * Builds a signing string from an OkHttp request body and the SECRET constant, then passes it to
 * HashUtil.hash. getSignString picks one of three branches. A JSON body is parsed by sign, sorted
 * by key with getValue, and flattened with getSortedValues. A form body keeps only its encoded
 * values, in name order. Any other body is used as raw text. Each string starts with SECRET, then
 * "&", then the timestamp.
 */
package com.t3.upgrade.net;

import android.text.TextUtils;
import android.util.Log;

import com.melberen.common.utils.HashUtil;
import com.melberen.common.utils.LogExtKt;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SignUtil {
    private static final String TAG = "SignUtil";

    /**
     * Prefix of every signing string; the timestamp follows it after "&".
     */
    private static final String SECRET         = "SECRET";

    /**
     * Returns null when there is no body, so callers must handle a missing signature.
     */
    public static String getSignString(Request request, long timestamp) throws IOException {
        if (request.body() == null) {
            return null;
        }
        // Only a content type equal to this exact parsed value takes the JSON branch; other JSON
        // types fall through to the raw-text branch.
        if (MediaType.parse("application/json; charset=UTF-8").equals(request.body().contentType())) {
            // json 类型请求
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            // The charset comes from the literal's charset parameter, not from the request's own
            // content type.
            MediaType contentType = MediaType.parse("application/json; charset=UTF-8");
            if (contentType != null) {
                charset = contentType.charset();
            }
            String bodyStr = buffer.readString(charset);
            String jsonStr = sign(timestamp, bodyStr);
            LogExtKt.log(TAG, "getSignString json: " + jsonStr);
            return HashUtil.hash(jsonStr);
        } else if (request.body() instanceof FormBody) {
            StringBuilder stringBuilder = new StringBuilder();
            // form 表单类型
            // 非json的时候
            FormBody body = (FormBody) request.body();
            // okhttp 以及对参数进行自动编码为 urlencode,一致使用encoded 开头的函数
            Map<String, String> treeMap = new TreeMap<>();
            // Names and values stay URL-encoded. An entry with an empty name or value is dropped.
            // A repeated name keeps only its last value.
            for (int i = 0; i < body.size(); i++) {
                String name = body.encodedName(i);
                String value = body.encodedValue(i);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    treeMap.put(name, value);
                }
            }
            // Only values are signed, in name order. For example, b=2 and a=1 give "&1&2", so the
            // string is "SECRET&<timestamp>&1&2".
            for (Object value :treeMap.values()){
                stringBuilder.append("&");
                stringBuilder.append(value.toString());
            }
            String json = SECRET + "&" + timestamp + stringBuilder.toString();
            LogExtKt.log(TAG, "getSignString FormBody: " + json);
            return HashUtil.hash(json);
        } else {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            MediaType contentType = request.body().contentType();
            // Reads the body with its declared charset, falling back to UTF-8.
            String bodyStr = buffer.readString(contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
            String json = SECRET + "&" + timestamp + "&" + bodyStr;
            LogExtKt.log(TAG, "getSignString: " + json);
            return HashUtil.hash(json);
        }
    }
    /**
     * Appends "&value" for each leaf and recurses into nested objects and arrays; keys never
     * appear. The order follows the object's key iteration, so sorted output depends on getValue
     * building it first.
     */
    private static String getSortedValues(JSONObject jsonObject) {
        StringBuilder sortedValues = new StringBuilder();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);

                if (value instanceof JSONObject) {
                    sortedValues.append(getSortedValues((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    sortedValues.append(getSortedValues((JSONArray) value));
                } else {
                    sortedValues.append("&");
                    sortedValues.append(value.toString());
                }
            }
        } catch (JSONException e) {
            // On a JSON error, the values gathered so far are returned.
            e.printStackTrace();
        }
        return sortedValues.toString();
    }
    /**
     * Copies the object into a TreeMap so keys sort alphabetically at every nesting level. A
     * JSONException is swallowed and leaves a partial map.
     */
    private static Map<String, Object> getValue(JSONObject jsonObject) {
        Map<String, Object> map = new TreeMap<>();
        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    map.put(key, getValue((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.put(key, getValue((JSONArray) value));
                } else {
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
        }

        return map;
    }

    public static String sign(long timestamp, String json) {
        // For example, {"b":2,"a":{"d":4,"c":3}} flattens to "&3&4&2", giving
        // "SECRET&<timestamp>&3&4&2".
        return SECRET + "&" + timestamp + sign(json);
    }

    private static String sign(String json) {
        try {
            // 尝试以 JSONObject 处理
            Object parseResult = new JSONTokener(json).nextValue();
            // Objects and arrays are re-sorted and flattened. Any other parsed value, such as a
            // bare number, keeps the original text.
            if (parseResult instanceof JSONObject) {
                // 使用 TreeMap<> 保证key的顺序
                json = getSortedValues(new JSONObject(getValue((JSONObject)parseResult)));
                Log.d(TAG, "Result JSONObject: " + json);
            } else if (parseResult instanceof JSONArray) {
                json = getSortedValues(getValue((JSONArray) parseResult));
                Log.d(TAG, "Result JSONArray: " + json);
            } else {
                Log.d(TAG, "Result String: " + json);
            }
        } catch (JSONException e) {
            // If parsing fails, the unmodified input string is returned and signed as-is.
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Replaces each object element with a key-sorted copy. Nested arrays and other elements are
     * kept unchanged, and element order is preserved.
     */
    private static JSONArray getValue(JSONArray jsonArray) {
        JSONArray newJsonArray = new JSONArray();
        Log.d(TAG, "getValue " + jsonArray.toString());
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.get(i);
                if (value instanceof JSONObject) {
                    Map<String,Object>   map = getValue(jsonArray.getJSONObject(i));
                    JSONObject jsonObject = new JSONObject(map);
                    Log.d(TAG, "map "+jsonObject.toString());
                    newJsonArray.put(jsonObject);
                } else {
                    newJsonArray.put(value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On an error, the original array is returned instead of the partial copy.
            return jsonArray;
        }
        Log.d(TAG, "getValue1 " + newJsonArray.toString());
        return newJsonArray;
    }
    /**
     * Object elements are flattened recursively. Any other element, including a nested array, is
     * appended as "&" plus its text, so [[1,2]] gives "&[1,2]".
     */
    private static String getSortedValues(JSONArray jsonArray) {
        StringBuilder sortedValues = new StringBuilder();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.get(i);
                if (value instanceof JSONObject) {
                    Log.d(TAG, "getSortedValues " + value.toString());
                    sortedValues.append(getSortedValues((JSONObject) value));
                } else {
                    sortedValues.append("&");
                    sortedValues.append(value.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sortedValues.toString();
    }
}
