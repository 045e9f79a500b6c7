// Stand-in for the Tencent map foundation SDK (gaya framework tools, not served): maps model objects to JSON and
// back through their @Json-named fields (numbers, booleans, strings, nested models, lists and maps of them).
package com.tencent.gaya.framework.tools;

import com.tencent.gaya.framework.annotation.Json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T parseToModel(String json, Class<T> cls) {
        if (json == null || cls == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json), cls);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> T parseToModel(JSONObject json, Class<T> cls) {
        return json == null || cls == null ? null : fromJson(json, cls);
    }

    public static JSONObject modelToJson(Object model) {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Json ann = f.getAnnotation(Json.class);
                if (ann == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = toJsonValue(f.get(model));
                    if (value != null) {
                        json.put(ann.name(), value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return json;
    }

    public static String modelToJsonString(Object model) {
        JSONObject json = modelToJson(model);
        return json == null ? null : json.toString();
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject obj = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                obj.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
            }
            return obj;
        }
        return modelToJson(value);
    }

    private static <T> T fromJson(JSONObject json, Class<T> cls) {
        T model = ReflectTool.newInstance(cls);
        if (model == null) {
            return null;
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Json ann = f.getAnnotation(Json.class);
                if (ann == null || Modifier.isStatic(f.getModifiers()) || !json.has(ann.name())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = fromJsonValue(json.get(ann.name()), f.getGenericType());
                    if (value != null || !f.getType().isPrimitive()) {
                        f.set(model, value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return model;
    }

    private static Object fromJsonValue(Object value, Type type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (raw == String.class) return String.valueOf(value);
        if (raw == int.class || raw == Integer.class) return ((Number) value).intValue();
        if (raw == long.class || raw == Long.class) return ((Number) value).longValue();
        if (raw == float.class || raw == Float.class) return ((Number) value).floatValue();
        if (raw == double.class || raw == Double.class) return ((Number) value).doubleValue();
        if (raw == short.class || raw == Short.class) return ((Number) value).shortValue();
        if (raw == boolean.class || raw == Boolean.class) return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(String.valueOf(value))) {
                    return constant;
                }
            }
            return null;
        }
        if (List.class.isAssignableFrom(raw) && value instanceof JSONArray) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.opt(i), item));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw) && value instanceof JSONObject) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            JSONObject obj = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, fromJsonValue(obj.opt(key), item));
            }
            return map;
        }
        if (value instanceof JSONObject && raw != Object.class) {
            return fromJson((JSONObject) value, raw);
        }
        return value;
    }
}
