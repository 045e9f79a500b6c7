/*
 * Gets a risk token from DXRisk on a background AsyncTask, keeps it in memory and in the
 * "preference.system" preferences under TOKEN_KEY, and passes it to callers either directly or
 * through a single waiting callback. setup stores the identifier and the environment, then calls
 * getToken. getToken loads the stored value and calls refreshToken, which starts a fetch only when
 * setup has run and the token is empty or not yet saved by this process. The task's result comes
 * back on the main thread to saveToken, which stores a non-empty token and answers any waiting
 * callback.
 */
package com.t3.nordeza;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dx.mobile.risk.DXRisk;
import com.dx.mobile.risk.RiskSdk;
import com.melberen.common.ApplicationKt;
import com.t3.common.model.EnvironmentType;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.BuildEnv;
import callback.Callback2;

import java.util.HashMap;

/**
 * 通过风控SDK获取 disk.token，并缓存到SharedPreferences
 */
public class NordeZaManager {

    public static EnvironmentNordeZa sNordeZa;
    public static String sCachedToken = "";
    public static final String TOKEN_KEY = "disk.token";

    public volatile String token = "";
    /**
     * Only saveToken sets this, so a non-empty token loaded from preferences still leads to a new
     * fetch.
     */
    public boolean tokenSaved = false;
    public Callback2<String> pendingCallback;
    /**
     * Static, so one fetch is tracked across all calls, and refreshToken starts no second task
     * while this one is pending or running.
     */
    public static AsyncTask<Void, Void, String> fetchTask;

    public static final NordeZaManager INSTANCE = new NordeZaManager();

    public NordeZaManager() {
        DXRisk.setup(ApplicationKt.getAppContext());
        RiskSdk.setupInstance(ApplicationKt.getAppContext()).setAllowPrivacyList(0L);
    }

    public static EnvironmentNordeZa getNordeZa() { return sNordeZa; }

    public static String getCachedToken() { return sCachedToken; }

    public static void storeToken(NordeZaManager manager, String token) { manager.saveToken(token); }

    public final void refreshToken() {
        if (fetchTask != null && fetchTask.getStatus() != AsyncTask.Status.FINISHED)
            return;
        // A fetch starts only when sNordeZa is set and the token is empty or unsaved. For example,
        // a token read from preferences with tokenSaved false is fetched again.
        if (sNordeZa == null || !(TextUtils.isEmpty(token) || !tokenSaved)) {
            // When no fetch starts or runs, a waiting caller gets null instead of staying pending.
            if (pendingCallback != null) {
                pendingCallback.onResult(null);
                pendingCallback = null;
            }
            return;
        }
        fetchTask = new TokenFetchTask();
        fetchTask.execute();
    }

    public static class TokenFetchTask extends AsyncTask<Void, Void, String> {
        public static final int MAX_TOKEN_LENGTH = 100;

        @Override
        public String doInBackground(Void... params) {
            return fetchToken();
        }

        public final String fetchToken() {
            String result = "";
            HashMap<String, String> map = new HashMap<>(16);
            map.put("KEY_URL", getNordeZa().getBaseUrl());
            map.put("KEY_BACKUP", "VALUE_ENABLE_BACKUP");
            map.put("KEY_DELAY_MS_TIME", "2000");
            try {
                String token = DXRisk.getToken(getCachedToken(), map);
                // A token longer than MAX_TOKEN_LENGTH, or any exception from getToken, leaves the
                // result empty.
                if (token.length() <= MAX_TOKEN_LENGTH)
                    result = token;
            } catch (Exception ignored) {
            }
            return result;
        }

        @Override
        public void onPostExecute(String token) {
            // onPostExecute runs on the main thread, so saveToken and any callback it answers run
            // there too.
            storeToken(INSTANCE, token);
        }
    }

    /** 获取 Token，为空时先从SharedPreferences读取，再按需刷新 */
    public String getToken() {
        // Preferences are read only while the in-memory token is empty.
        if (TextUtils.isEmpty(token))
            token = BuildEnv.getPreferences("preference.system")
                    .getString(TOKEN_KEY, "");
        refreshToken();
        return token;
    }

    public void requestToken(Callback2<String> callback) {
        // An earlier waiting callback is dropped here and never answered.
        pendingCallback = null;
        String token = getToken();
        // The callback is stored only after refreshToken has run, so a later saveToken or
        // refreshToken call answers it.
        if (!TextUtils.isEmpty(token))
            callback.onResult(token);
        else
            pendingCallback = callback;
    }

    /**
     * 配置
     * @param cachedToken 传给 DXRisk.getToken 的标识
     */
    public void setup(String cachedToken) {
        // Takes the environment type from AppExtKt.
        setup(cachedToken, AppExtKt.getEnvironmentType());
    }

    public void setup(String cachedToken, EnvironmentType environmentType) {
        sCachedToken = cachedToken;
        // This must be set before getToken, since refreshToken does nothing while sNordeZa is
        // null.
        sNordeZa = EnvironmentNordeZa.Companion.fromEnvironment(environmentType);
        getToken();
    }

    public final void saveToken(String token) {
        // An empty result changes neither the field nor the preferences, but a waiting callback
        // still receives it below.
        if (!TextUtils.isEmpty(token)) {
            tokenSaved = true;
            this.token = token;
            // apply writes asynchronously. The in-memory token is already updated.
            BuildEnv.getPreferences(
                    "preference.system"
            ).edit().putString(TOKEN_KEY, token).apply();
        }
        if (pendingCallback != null) {
            pendingCallback.onResult(token);
            pendingCallback = null;
        }
    }

}
