/*
 * Reads a JSON file of the form {"services":[{"name":..., "url":...}]} and registers each entry's
 * url under its name with RequestType.
 */
package c.t.m.location;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicesLoader {

    public static void loadServices(String filePath) {
        if (null == filePath) {
            return;
        }
        try {
            File servicefile = new File(filePath);
            if (!servicefile.exists()) {
                return;
            }

            if (!servicefile.isFile()) {
                return;
            }
            byte[] data = FileIo.readBytes(filePath);
            // Decoded with the platform default charset.
            String jsonData = new String(data);
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("services");
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String key = object.optString("name", "default");
                String value = object.optString("url", "default");
                // Entries without a url, or whose url lacks "http", are logged and skipped; an
                // entry without a name is registered under "default".
                if ("default".equals(value) || !value.contains("http")) {
                    Logger.info("ServicesProtocol", "value is invalid");
                } else {
                    Logger.info("ServicesProtocol", key + "," + value);
                    RequestType.setServiceUrl(key, value);
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing services array or a non-object element ends here; entries
            // registered before the failure stay set.
            Logger.error("ServicesProtocol", "", e);
        }
    }
}
