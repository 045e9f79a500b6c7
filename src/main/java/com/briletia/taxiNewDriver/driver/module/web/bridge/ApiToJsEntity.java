/*
 * Builds the status-and-data JSON reply that is sent back to web page callbacks, nesting a parsed
 * JSON string under data. If the string is not a JSON object, a Gson-serialized empty, false
 * instance is returned instead.
 */
package com.briletia.taxiNewDriver.driver.module.web.bridge;

import com.briletia.lib.utils.gson.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiToJsEntity {
    public String data;
    public boolean status;


    public ApiToJsEntity(String data, boolean status) {
        this.data = data;
        this.status = status;
    }

    public static String create(String data, boolean status) {
        JSONObject jsonObject = new JSONObject();
        boolean hasException = false;
        try {
            // Parsing runs before either put, so bad input never leaves a half-filled object.
            JSONObject json = new JSONObject(data);
            jsonObject.put("status", status);
            jsonObject.put("data", json);
        } catch (JSONException e) {
            hasException = true;
            e.printStackTrace();
        }
        if (hasException) {
            return GsonUtils.toJson(new ApiToJsEntity("", false));
        }
        return jsonObject.toString();
    }

}
