/*
 * Gets a device advertising ID and delivers it to waiting callbacks, keeping the value in the
 * companion's oaId. fetchOaId answers at once when oaId holds a value. Otherwise it registers the
 * callback and constructs OaIdGenerator. The init block first tries SharedPreferences and, if that
 * is empty, starts exactly one vendor-specific reader chosen by DeviceChecks. notifyListeners is
 * the delivery point: it caches the first non-empty result, calls each live listener and then
 * empties both callback lists.
 */
package com.melberen.oaid

import android.content.Context
import app.constants.OaIdCallback
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import device.DeviceChecks
import oaid.vendor.AsusFallbackReader
import oaid.vendor.AsusOaIdReader
import oaid.vendor.CoolPadIdFetcher
import oaid.vendor.CoolpadOaIdReader
import oaid.vendor.FreeMeIdFetcher
import oaid.vendor.GmsIdFetcher
import oaid.vendor.HonorIdFetcher
import oaid.vendor.HuaweiFallbackReader
import oaid.vendor.LenovoIdFetcher
import oaid.vendor.LenovoOaIdReader
import oaid.vendor.MotoOaIdReader
import oaid.vendor.OppoOaIdReader
import oaid.vendor.VivoOaIdReader
import oaid.vendor.XiaomiOaIdReader
import oaid.vendor.ZteOaIdReader

class OaIdGenerator(context: Context) {
    companion object OaIdDispatcher {
        @JvmField
        var oaId: String? = null
        @JvmStatic
        fun fetchOaId(context: Context,getter: OaIdCallback){
            // An empty string counts as missing, so a cached "" starts a fresh lookup.
            if(oaId==null|| oaId!!.isEmpty()) {
                // Registered before construction, so the cached-preference branch in init also
                // answers this callback. It is held weakly, and a strong reference is kept until
                // the result is delivered.
                pendingCallbacks.add(getter)
                listeners.add(WeakReference(getter))
                // Every call made while oaId is still empty constructs a new generator and so
                // starts its own lookup.
                OaIdGenerator(context)
            }else{
                getter.onSuccess(oaId!!)
            }
        }
        /**
         * Weak references, so a callback whose owner has been collected is skipped when get()
         * returns null. CopyOnWriteArrayList lets iteration run while other threads add entries.
         */
        @JvmField
        val listeners =
            CopyOnWriteArrayList<WeakReference<OaIdCallback>>()
        /**
         * Holds strong references to the same callbacks so they stay reachable until a result
         * clears the lists. It is never iterated.
         */
        private val pendingCallbacks = CopyOnWriteArrayList<OaIdCallback>()

        fun notifyListeners(result: String?, success: Boolean) {
            if (success) {
                // The first non-empty result wins: a later success does not replace an id already
                // cached. Listeners receive the cached value, or "" if none exists.
                if (oaId.isNullOrEmpty() && !result.isNullOrEmpty()) {
                    oaId= result
                }
                if (listeners.isEmpty()) return
                for (getter in listeners) {
                    // Exceptions thrown by a callback are swallowed, so one failing listener does
                    // not stop the rest.
                    try {
                        getter.get()?.onSuccess( oaId?:"")
                    } catch (ignore: Exception) { }
                }
            } else {
                if (listeners.isEmpty()) return
                for (getter in listeners) {
                    try {
                        // On failure, result becomes the exception message and the cached oaId is
                        // left unchanged.
                        getter.get()?.onError(Exception(result))
                    } catch (ignore: Exception) { }
                }
            }
            // After clearing, each callback is answered at most once, and later callers must
            // register again through fetchOaId.
            listeners.clear()
            pendingCallbacks.clear()
        }
    }
    init {
        val app = context.applicationContext
        val prefs = app.getSharedPreferences("preference.system", android.content.Context.MODE_PRIVATE)
        // This replaces the companion cache with the stored value, including with null.
        oaId = prefs.getString("device.oa.id", null)
        if(oaId == null || oaId!!.isEmpty()){
            // Honor is checked before the Huawei branch. The Honor reader is always started, and
            // the Huawei reader is also started when isHonorIdAvailable returns false. In the
            // chain below the first matching check wins, so a device matching both isLenovo and
            // isLenovoFamily gets LenovoOaIdReader, and GmsIdFetcher handles anything unmatched.
            if (DeviceChecks.isHonor()) {
                HonorIdFetcher(app, prefs)
                if(!HonorIdFetcher.isHonorIdAvailable(app))
                    HuaweiFallbackReader(app, prefs)
            }else{
                if (DeviceChecks.isHuawei() || DeviceChecks.isHuaweiCompatible()) {
                    HuaweiFallbackReader(app, prefs)
                } else if (DeviceChecks.isCoolpad()) {
                    CoolpadOaIdReader(app, prefs)
                } else if(DeviceChecks.isAsus() || DeviceChecks.isAsusCompatible()){
                    AsusOaIdReader(app, prefs)
                    if(!AsusOaIdReader.isAsusIdAvailable(app))
                        AsusFallbackReader(app, prefs)
                } else if (DeviceChecks.isMotorola() || DeviceChecks.isMotoCompatible() || DeviceChecks.isMotoFamily()) {
                    MotoOaIdReader.read(app, prefs)
                } else if (DeviceChecks.isLenovo()) {
                    LenovoOaIdReader(app, prefs)
                } else if (DeviceChecks.isZte()) {
                    ZteOaIdReader(app, prefs)
                } else if (DeviceChecks.isVivo()) {
                    VivoOaIdReader(app, prefs)
                } else if (DeviceChecks.isLenovoFamily() || DeviceChecks.isLenovoCompatible()) {
                    LenovoIdFetcher(app, prefs)
                } else if (DeviceChecks.isXiaomi()) {
                    XiaomiOaIdReader.read(app, prefs)
                } else if(DeviceChecks.isCoolPadFamily()) {
                    CoolPadIdFetcher(app, prefs)
                }else if (DeviceChecks.isOppo()) {
                    OppoOaIdReader(app, prefs)
                }else if (DeviceChecks.isFreeMe()) {
                    FreeMeIdFetcher(app, prefs)
                }else {
                    GmsIdFetcher(app, prefs)
                }
            }
        }else{
            // The stored-value path answers listeners synchronously during construction, including
            // the callback fetchOaId added just before creating this instance.
            for (getter in listeners) {
                getter.get()?.onSuccess(oaId!!)
            }
            listeners.clear()
            pendingCallbacks.clear()
        }
    }
}
