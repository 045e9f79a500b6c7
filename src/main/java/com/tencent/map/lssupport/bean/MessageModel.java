package com.tencent.map.lssupport.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 司乘同显的消息：类型、内容和时间戳。发送的消息由 addElement 逐项填入内容，收到的消息直接带 value。
 */
public class MessageModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String value;
    private int ts;
    private final Map<String, Object> elements = new LinkedHashMap<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public MessageModel addElement(String key, Object element) {
        elements.put(key, element);
        return this;
    }

    /**
     * The message as the one-element "messages" array of a request. Added elements form the value
     * object; without any, the plain value is sent.
     */
    public JSONArray toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        if (!elements.isEmpty()) {
            JSONObject valueJson = new JSONObject();
            for (Map.Entry<String, Object> e : elements.entrySet()) {
                valueJson.put(e.getKey(), e.getValue());
            }
            json.put("value", valueJson.toString());
        } else {
            json.put("value", value);
        }
        json.put("ts", ts != 0 ? ts : (int) (System.currentTimeMillis() / 1000));
        JSONArray array = new JSONArray();
        array.put(json);
        return array;
    }
}
