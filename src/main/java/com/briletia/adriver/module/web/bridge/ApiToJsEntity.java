/*
 * Builds the JSON string sent back to a web page: the given data text parsed as a JSON object
 * under "data", together with a "status" flag.
 */
package com.briletia.adriver.module.web.bridge;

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

    /**
     * If data does not parse as a JSON object, the result is the Gson form of an entity with empty
     * data and status false, whatever status was passed.
     */
    public static String create(String data, boolean status) {
        JSONObject dataObject = null;
        JSONObject json = new JSONObject();
        boolean  isSuccess=false;
        try {
            dataObject = new JSONObject(data);
            json.put("status", status);
            json.put("data", dataObject);
            isSuccess=true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSuccess) {
            return json.toString();
        }else {
            ApiToJsEntity rs = new ApiToJsEntity("", false);
            return GsonUtils.toJson(rs);
        }
    }
}
