/*
 * Builds a map from service name to URL by reading a JSON file from the app's assets, for
 * SyncDelegateImpl.resolveServiceUrl to look up. Loading reads the whole asset into memory,
 * decodes it as UTF-8, checks the sdk_protocol version, and then copies each entry that has both a
 * name and a url into the shared services map. The loaded flag lets only the first call with a
 * non-empty path do the work. Read and parse errors are printed and leave whatever entries had
 * been put before the error.
 */
package com.tencent.map.lssupport.internal;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceConfigLoader {

    private static final String NAME_KEY = "name";

    private static final String URL_KEY = "url";

    private static final String SERVICES_KEY = "services";

    private static final String SDK_PROTOCOL_KEY = "sdk_protocol";

    private static final String PROTOCOL_VERSION = "1.0";

    /**
     * Used only to tag the devLog output of the parsed map.
     */
    private final TLSAccount account;

    public ServiceConfigLoader(TLSAccount account) {
        this.account = account;
    }

    /**
     * Filled in place and read directly by SyncDelegateImpl through package access; loads clear
     * and refill this same instance rather than replacing it.
     */
    final Map<String, String> services = new HashMap<>();


    boolean loaded = false;

    private void loadServiceConfig(Context ctx, final String configFilePath) {
        if (loaded) {
            return;
        }

        // A null or empty path returns before loaded is set, so a later call with a real path can
        // still load.
        if (TextUtils.isEmpty(configFilePath)) {
            return;
        }

        // Set before the read starts, so a read that fails still counts as loaded and later calls
        // return without retrying it.
        loaded = true;

        loadServiceConfigInto(ctx, configFilePath, services);
    }

    private void loadServiceConfigInto(Context ctx, String configFilePath, Map<String, String> services) {
        // Clearing first means no entry from an earlier fill survives into the new result.
        services.clear();

        InputStream in = null;

        try {
            in = ctx.getResources().getAssets().open(configFilePath);
            parseStream(in, services);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, decodes the bytes as UTF-8 and
     * hands the text to parseJson. It closes both streams itself, so the closeQuietly in
     * loadServiceConfigInto then closes an already-closed stream. A null stream leaves config
     * untouched.
     */
    public void parseStream(InputStream in, Map<String, String> config) {

        String text = null;

        if (in != null) {

            ByteArrayOutputStream out = null;

            try {
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;

                while (-1 != (read = in.read(buffer))) {
                    out.write(buffer, 0, read);
                }

                byte[] data = out.toByteArray();
                text = new String(data, Charset.forName("UTF-8"));
                parseJson(text, config);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(in);
            }
        }
    }

    private void parseJson(String text, Map<String, String> config) {
        try {
            JSONObject json = new JSONObject(text);

            // A missing key yields "-1", which fails the check below, so a file without a protocol
            // field adds no services. For example "1.2" parses to 1.2, which is at least 1.0 and
            // is accepted, while "0.9" is skipped.
            String protocol = json.optString(SDK_PROTOCOL_KEY, "-1");

            // 仅当协议版本不低于 PROTOCOL_VERSION 时才解析服务列表.
            if (!TextUtils.isEmpty(protocol) && Float.parseFloat(protocol) >= Float.parseFloat(PROTOCOL_VERSION)) {
                JSONArray array = json.optJSONArray(SERVICES_KEY);
                if (array != null && array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject obj = array.getJSONObject(i);
                        String name = obj.optString(NAME_KEY);
                        String url = obj.optString(URL_KEY);

                        // Entries missing either field are skipped; a repeated name overwrites the
                        // URL stored for it earlier.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                            config.put(name, url);
                        }
                    }

                    Logger.devLog(account, "net config: " + config);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    private Map<String, String> getServices() {
        return services;
    }
}
