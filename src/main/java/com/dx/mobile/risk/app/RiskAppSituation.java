/*
 * Implements both the app and situation interfaces in one object, so getRiskApp and
 * getRiskSituation return this instance and getRiskSdk returns the holder given to the
 * constructor. Most operations read the holder's sdkHandle and this object's appId and forward
 * them to a static FeatureChecker method, with map inputs serialized to a JSON string by
 * map2jsonString. The scheduleUpdateSituation overloads, setAllowPrivacyList and updateAppList go
 * to the holder instead. Scene calls pair up: beginScene saves the scene name through StringStore
 * and endScene reads it back. Both token calls refuse to run on the main thread.
 */
package com.dx.mobile.risk.app;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.dx.mobile.risk.DXRiskErrorException;
import com.dx.mobile.risk.RiskApp;
import com.dx.mobile.risk.RiskSdk;
import com.dx.mobile.risk.RiskSituation;
import com.dx.mobile.risk.RiskSituationEventHandler;
import com.dx.mobile.risk.app.shield.com.security.shell._sre_.StringDecoder;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RiskAppSituation implements RiskApp, RiskSituation {

    // Packed string table; entries are looked up by offset through StringDecoder.
    private static final String STRING_TABLE = "~dXBkYXRlUmlza0xpc3Q=~cmlza0FwcExpc3Q=~dGhpcmQgcGFydCBzZGsgZGF0YSBpcyBudWxs~aGFuZGxlciA9PSBudWxs~dXBkYXRlUmlza0xpc3QgbXVzdCBoYXZlIGFyZ3M=~UGFyYW1ldGVycyBzaWQgY2FuIG5vdCBiZSBudWxsLg==~c2NlbmU=~YXJncw==~ZGVmYXVsdA==~cmlza0FwcFJlc3VsdFZlcg==~dG9rZW4gY2FuIG5vdCBiZSBudWxs~Z2V0VG9rZW4gbXVzdCBiZSBjYWxsZWQgaW4gbm8tVUkgdGhyZWFkIQ==~TmF0aXZlIEV4Y2VwdGlvbg==~YWN0aW9u~LWVuZA==~";

    /**
     * Passed as aid to each native call; beginScene, endScene and isDegradeToken first run it
     * through checkNotEmpty.
     */
    public final String appId;
    public final AppContextHolder manager;

    /**
     * Public and mutable; assigned by setSituationEventHandler, which rejects null.
     */
    public RiskSituationEventHandler eventHandler;

    public RiskAppSituation(String appId, AppContextHolder manager) {
        this.appId = appId;
        this.manager = manager;
    }

    /**
     * Reads a command name, which defaults to a table entry when the key is absent, and an
     * argument array, then acts only when the command equals one expected entry. For that command
     * the array must be present, and it needs at least two elements, since getString throws
     * JSONException before anything is stored. A report delayed by 10000 ms is scheduled only when
     * element 0 differs from the stored value and getCommonPackages for element 1 returns a
     * non-empty collection. A null json is ignored.
     */
    public void handleUpdate(final JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        String command = json.optString(StringDecoder.decode(STRING_TABLE, 350).toString(), StringDecoder.decode(STRING_TABLE, 0).toString());
        JSONArray array = json.optJSONArray(StringDecoder.decode(STRING_TABLE, 192).toString());
        if (StringDecoder.decode(STRING_TABLE, 1).toString().equals(command)) {
            if (array == null) {
                throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 97).toString());
            }
            String firstArg = array.getString(0);
            String secondArg = array.getString(1);
            AppContextHolder rs = manager;
            // Read before the two writes below, because the second write replaces this value under
            // the same key.
            String storedValue = FeatureChecker.ef13fa9(rs.sdkHandle, StringDecoder.decode(STRING_TABLE, 214).toString());
            FeatureChecker.eda9fef(rs.sdkHandle, StringDecoder.decode(STRING_TABLE, 22).toString(), secondArg);
            FeatureChecker.eda9fef(rs.sdkHandle, StringDecoder.decode(STRING_TABLE, 214).toString(), firstArg);
            boolean shouldReport = false;
            // Example: with "a" stored, a firstArg of "a" skips the package lookup and schedules
            // nothing, while "b" triggers a lookup for secondArg.
            if (!firstArg.equals(storedValue)) {
                Collection<String> appList = rs.getCommonPackages(secondArg);
                shouldReport = !appList.isEmpty();
            }
            if (shouldReport) {
                this.manager.reportEvent(appId, null, 10000L);
            }
        }
    }

    @Override
    public void beginScene(final String scene) throws DXRiskErrorException {
        // A null or empty scene is replaced by a default table entry, the same entry endScene
        // falls back to.
        String e = scene;
        if (TextUtils.isEmpty(e)) {
            e = StringDecoder.decode(STRING_TABLE, 201).toString();
        }
        AppContextHolder rs = manager;
        String aid = appId;
        AppContextHolder.checkNotEmpty(aid);
        try {
            // The native call runs first, so if it throws the scene is never saved; any Throwable
            // here, including one from StringStore, is wrapped in DXRiskErrorException with a
            // fixed message.
            FeatureChecker.efa82dd(rs.sdkHandle, aid, e);
            StringStore.putText(StringDecoder.decode(STRING_TABLE, 183).toString(), e);
        } catch (Throwable e1) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 325).toString(), e1);
        }
    }

    @Override
    public void endScene() throws DXRiskErrorException {
        AppContextHolder rs = manager;
        String aid = appId;
        AppContextHolder.checkNotEmpty(aid);
        try {
            // Reads the scene saved by beginScene. When none is saved, the default entry is sent
            // unchanged; otherwise a suffix entry is appended to the saved name before the same
            // native call.
            String s = StringStore.decodeText(StringDecoder.decode(STRING_TABLE, 183).toString());
            String e = StringDecoder.decode(STRING_TABLE, 201).toString();
            if (!TextUtils.isEmpty(s)) {
                e = s + StringDecoder.decode(STRING_TABLE, 359).toString();
            }
            FeatureChecker.efa82dd(rs.sdkHandle, aid, e);
        } catch (Throwable e1) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 325).toString(), e1);
        }
    }

    @Override
    public String generateBusinessSign(final String salt, final Map<String, String> inputs) throws DXRiskErrorException {
        AppContextHolder rs = manager;
        String aid = appId;
        // An empty salt raises IllegalStateException rather than DXRiskErrorException, and inputs
        // pass checkParams before serialization.
        if (TextUtils.isEmpty(salt)) {
            throw new IllegalStateException(StringDecoder.decode(STRING_TABLE, 138).toString());
        }
        AppContextHolder.checkParams(inputs);
        return FeatureChecker.e1fe8b6(rs.sdkHandle, aid, AppContextHolder.map2jsonString(inputs), salt);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getDegradeToken(final Map<String, String> inputs) throws DXRiskErrorException {
        AppContextHolder rs = manager;
        String aid = appId;
        // Comparing the main looper's thread with the current thread detects a UI-thread call
        // before any native work; unlike getToken, the inputs are not passed through checkParams.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 268).toString());
        }
        return FeatureChecker.ee29318(rs.sdkHandle, aid, AppContextHolder.map2jsonString(inputs));
    }

    @Override
    public int getLatestError() {
        AppContextHolder rs = manager;
        String aid = appId;
        return FeatureChecker.e0ba741(rs.sdkHandle, aid);
    }

    @Override
    public RiskApp getRiskApp() {
        return this;
    }

    @Override
    public RiskSdk getRiskSdk() {
        return manager;
    }

    @Override
    public RiskSituation getRiskSituation() throws DXRiskErrorException {
        return this;
    }

    @Override
    public String getToken() throws DXRiskErrorException {
        // Delegates with null inputs, so the overload's checkParams and map2jsonString receive
        // null.
        return getToken(null);
    }

    @Override
    public void init(Map<String, String> inputs) {
        AppContextHolder rs = manager;
        String aid = appId;
        AppContextHolder.checkParams(inputs);
        FeatureChecker.e14f7fc(rs.sdkHandle, aid, AppContextHolder.map2jsonString(inputs));
    }

    @Override
    public boolean isDegradeToken(final String token) {
        // A null or empty token returns false without any native call.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        AppContextHolder rs = manager;
        String aid = appId;
        if (TextUtils.isEmpty(token)) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 239).toString());
        }
        AppContextHolder.checkNotEmpty(aid);
        return FeatureChecker.e922a9b(rs.sdkHandle, aid, token);
    }

    @Override
    public void scheduleUpdateSituation() {
        // Schedules an immediate report with no extra map; the other overloads differ only in the
        // delay and map they pass.
        manager.reportEvent(appId, null, 0L);
    }

    @Override
    public void scheduleUpdateSituation(final long delay) {
        manager.reportEvent(appId, null, delay);
    }

    @Override
    public void scheduleUpdateSituation(final long delay, final Map<String, String> map) {
        manager.reportEvent(appId, map, delay);
    }

    @Override
    public void scheduleUpdateSituation(final Map<String, String> map) {
        manager.reportEvent(appId, map, 0L);
    }

    @Override
    public void setAllowPrivacyList(long flags) throws DXRiskErrorException {
        manager.setAllowPrivacyList(flags);
    }

    @Override
    public void setSituationEventHandler(final RiskSituationEventHandler handler) {
        // A null handler is rejected before assignment, so the native call with the sdk handle
        // only follows a successful store.
        if (handler == null) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 76).toString());
        }
        this.eventHandler = handler;
        FeatureChecker.e9cb1c6(manager.sdkHandle);
    }

    @Override
    public void updateAppList(final Collection<PackageInfo> info) throws DXRiskErrorException {
        manager.updateAppList(info);
    }

    @Override
    public void updateThirdPartSDKData(String data) throws DXRiskErrorException {
        // Only empty data is reported to the caller. The native call's arguments 1000 and 7 are
        // fixed and use neither appId nor the sdk handle.
        if (TextUtils.isEmpty(data)) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 39).toString());
        }
        try {
            FeatureChecker.e513ceb(1000, 7, data);
        } catch (Throwable e) {
            // failures of the native call are ignored
        }
    }

    @Override
    public String getToken(final Map<String, String> inputs) throws DXRiskErrorException {
        AppContextHolder rs = manager;
        String aid = appId;
        // Same main-thread guard as getDegradeToken, followed by checkParams on inputs before they
        // are serialized and passed with the handle and appId.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new DXRiskErrorException(StringDecoder.decode(STRING_TABLE, 268).toString());
        }
        AppContextHolder.checkParams(inputs);
        return FeatureChecker.e19e709(rs.sdkHandle, aid, AppContextHolder.map2jsonString(inputs));
    }

}
