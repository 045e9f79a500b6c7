/*
 * Reads the dictionary JSON string stored under KEY_DICTIONARY_LIST in T3OrionSpUtils and copies
 * selected settings from it into SP under fixed keys. updateSwitchInfo is the only public entry:
 * it parses the text once and passes the same root object to each private parse method in a fixed
 * order. Each parse method first checks its section with isNull, so an absent or null section
 * writes nothing and leaves the earlier SP value in place. All failures are caught once in
 * updateSwitchInfo, so a bad value in one section stops every section after it but keeps the
 * writes already made.
 */
package com.briletia.base.common

import com.t3.upgrade.cache.T3OrionSpUtils
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.logError
import com.briletia.lib.utils.logInfo
import com.briletia.lib.utils.logJson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Class description: process config
 */
object OrionConfig {
    private const val TAG = "OrionConfig"

    /**
     * Unlike most sections, the two fields here are not checked with isNull, so a missing maxDB or
     * recordTimeInterval is written to SP as 0, the optInt default.
     */
    private fun parseAudioRecorderStrategy(dicListObj: JSONObject) {
        if (!dicListObj.isNull("AudioRecorderStrategy")) {
            // getString turns either a nested object or a string holding JSON into text, which
            // JSONObject parses again, so both shapes are accepted; the other sections use the
            // same pattern.
            val audioRecorderStrategyObj =
                JSONObject(dicListObj.getString("AudioRecorderStrategy"))
            val maxDb = audioRecorderStrategyObj.optInt(
                "maxDB"
            )
            SP.getInstance()
                .putInt("SP_KEY_AUDIO_RECORDER_CONFIG_DB", maxDb)
            logInfo(
                TAG,
                "maxDB : $maxDb"
            )
            val recordTimeInterval =
                audioRecorderStrategyObj.optInt("recordTimeInterval")
            SP.getInstance()
                .putInt("SP_KEY_AUDIO_RECORDER_DURATION", recordTimeInterval)
            logInfo(
                TAG,
                "recordTimeInterval : $recordTimeInterval"
            )
        }
    }

    /**
     * A missing or non-boolean showAdditionalInput is stored as false, the optBoolean default.
     */
    private fun parseConfirmFareStrategy(dicListObj: JSONObject) {
        if (!dicListObj.isNull("ConfirmFareStrategy")) {
            val confirmFareStrategyObj = JSONObject(dicListObj.getString("ConfirmFareStrategy"))
            val showAdditionalInput = confirmFareStrategyObj.optBoolean("showAdditionalInput")
            SP.getInstance().putBoolean("SP_KEY_SHOW_ADDITIONAL_INPUT", showAdditionalInput)
        }
    }

    /**
     * Each array element is stored as text, so ["a", 5] becomes ["a", "5"]; duplicates are kept,
     * and an empty array stores an empty list in place of the old one.
     */
    private fun parseAutoScreenShotList(dicListObj: JSONObject) {
        if (!dicListObj.isNull("autoScreenShotList")) {
            val autoScreenShotList =
                JSONArray(dicListObj.getString("autoScreenShotList"))
            val autoScreenDrivers: MutableList<String> =
                ArrayList()
            run {
                var i = 0
                val len = autoScreenShotList.length()
                while (i < len) {
                    logInfo(
                        TAG,
                        "需要上传截图司机：" + autoScreenShotList[i].toString()
                    )
                    autoScreenDrivers.add(autoScreenShotList[i].toString())
                    i++
                }
            }
            SP.getInstance()
                .putList("SP_KEY_DRIVERS_PHONE", autoScreenDrivers)
        }
    }

    /**
     * Each field is written only when it is present and not null, so absent fields keep their
     * previous SP values.
     */
    private fun parseGeneralConfig(dicListObj: JSONObject) {
        if (!dicListObj.isNull("GeneralConfig")) {
            val generalConfigObj = JSONObject(dicListObj.getString("GeneralConfig"))
            if (!generalConfigObj.isNull("realinfoInterval")) {
                // optInt accepts a number or numeric text, so "30" gives 30, while text such as
                // "abc" gives 0 instead of throwing.
                val realinfoInterval = generalConfigObj.optInt("realinfoInterval")
                logInfo(
                    TAG,
                    "realinfoInterval : $realinfoInterval"
                )
                SP.getInstance().putInt(
                    "SP_KEY_GENERAL_CONFIG_REALINFO_INTERVAL",
                    realinfoInterval
                )
            }
            if (!generalConfigObj.isNull("maxAcceptDistance")) {
                val maxAcceptDistance = generalConfigObj.optInt("maxAcceptDistance")
                logInfo(
                    TAG,
                    "maxAcceptDistance : $maxAcceptDistance"
                )
                SP.getInstance().putInt(
                    "SP_KEY_GENERAL_CONFIG_MAX_ACCEPT_DISTANCE",
                    maxAcceptDistance
                )
            }
            if (!generalConfigObj.isNull("oneKeyLoginEnable")) {
                // The default of true only applies to a value that is present but is neither a
                // boolean nor the text true or false, because isNull has already ruled out a
                // missing key; for example, 1 gives true.
                val oneKeyLoginEnable = generalConfigObj.optBoolean("oneKeyLoginEnable", true)
                logInfo(
                    TAG,
                    "oneKeyLoginEnable : $oneKeyLoginEnable"
                )
                SP.getInstance().putBoolean(
                    "SP_KEY_GENERAL_CONFIG_ONE_KEY_LOGIN_ENABLE",
                    oneKeyLoginEnable
                )
            }
            if (!generalConfigObj.isNull("oneKeyCallEnable")) {
                val oneKeyCallEnable = generalConfigObj.optBoolean("oneKeyCallEnable", true)
                logInfo(
                    TAG,
                    "oneKeyCallEnable : $oneKeyCallEnable"
                )
                SP.getInstance().putBoolean(
                    "SP_KEY_GENERAL_CONFIG_ONE_KEY_CALL_ENABLE",
                    oneKeyCallEnable
                )
            }
            if (!generalConfigObj.isNull("enableSecurityLogin")) {
                val securityLoginEnable = generalConfigObj.optBoolean("enableSecurityLogin", true)
                logInfo(
                    TAG,
                    "enableSecurityLogin : $securityLoginEnable"
                )
                SP.getInstance().putBoolean(
                    "SP_KEY_GENERAL_CONFIG_SECURITY_LOGIN_ENABLE",
                    securityLoginEnable
                )
            }
        }
    }

    /**
     * Here a malformed mutiBusinessSupported falls back to false, while a malformed grabOrderByWay
     * falls back to true, so the same bad value gives opposite results.
     */
    private fun parseGrabOrderStrategy(dicListObj: JSONObject) {
        if (!dicListObj.isNull("GrabOrderStrategy")) {
            val grabOrderStrategyObj = JSONObject(dicListObj.getString("GrabOrderStrategy"))
            if (!grabOrderStrategyObj.isNull("mutiBusinessSupported")) {
                val addGrabEnable = grabOrderStrategyObj.optBoolean("mutiBusinessSupported")
                logInfo("OrionConfig", "add grab switch：$addGrabEnable")
                SP.getInstance().putBoolean("SP_KEY_GENERAL_CONFIG_ADD_GRAB_ENABLE", addGrabEnable)
            }
            if (!grabOrderStrategyObj.isNull("needCheckCityList")) {
                // The city list is copied element by element as text, just like
                // autoScreenShotList.
                val ralriRoOrderCity =
                    JSONArray(grabOrderStrategyObj.getString("needCheckCityList"))
                val ralriRoOrderCityList: MutableList<String> =
                    ArrayList()
                run {
                    var i = 0
                    val len = ralriRoOrderCity.length()
                    while (i < len) {
                        logInfo(
                            TAG,
                            "auto grab order need check cityCode list：" + ralriRoOrderCity[i].toString()
                        )
                        ralriRoOrderCityList.add(ralriRoOrderCity[i].toString())
                        i++
                    }
                }
                SP.getInstance()
                    .putList("SP_KEY_NEED_CHECK_CITY_LIST", ralriRoOrderCityList)
            }
            if (!grabOrderStrategyObj.isNull("appointOrderCountDown")) {
                val appointCountDown = grabOrderStrategyObj.optInt("appointOrderCountDown")
                logInfo(TAG, "appoint order count down：$appointCountDown")
                SP.getInstance().putInt("SP_KEY_APPOINT_ORDER_COUNT_DOWN", appointCountDown)
            }
            if (!grabOrderStrategyObj.isNull("grabOrderByWay")) {
                val grabOrderByWay = grabOrderStrategyObj.optBoolean("grabOrderByWay", true)
                logInfo(TAG, "socket push data grab by way：$grabOrderByWay")
                SP.getInstance().putBoolean("SP_KEY_GRAB_ORDER_WAY", grabOrderByWay)
            }
        }
    }

    /**
     * The two guide URLs are stored as strings under keys equal to their JSON names.
     */
    private fun parseUrls(dicListObj: JSONObject) {
        if (!dicListObj.isNull("urls")) {
            val urlsObj = JSONObject(dicListObj.optString("urls"))
            if (!urlsObj.isNull("ralriRoGuide")) {
                val ralriRoGuide = urlsObj.optString("ralriRoGuide")
                logInfo(
                    TAG,
                    "ralriRoGuide$ralriRoGuide"
                )
                SP.getInstance().putString(
                    "ralriRoGuide",
                    ralriRoGuide
                )
            }
            if (!urlsObj.isNull("ralriRoTypeGuide")) {
                val ralriRoTypeGuide = urlsObj.optString("ralriRoTypeGuide")
                logInfo(
                    TAG,
                    "ralriRoTypeGuide$ralriRoTypeGuide"
                )
                SP.getInstance().putString(
                    "ralriRoTypeGuide",
                    ralriRoTypeGuide
                )
            }
        }
    }

    /**
     * Unlike optInt, getInt throws when minPrice is not numeric. The exception reaches the catch
     * in updateSwitchInfo, so switchInfo stays saved but every section parsed after this one is
     * skipped.
     */
    private fun parseEditPriceStrategy(dicListObj: JSONObject) {
        if (!dicListObj.isNull("editPriceStrategy")) {
            val editPriceStrategyObj = JSONObject(dicListObj.getString("editPriceStrategy"))
            if (!editPriceStrategyObj.isNull("minPrice")) {
                val minPrice = editPriceStrategyObj.getInt("minPrice")
                logInfo(
                    TAG,
                    "minPrice$minPrice"
                )
                SP.getInstance().putInt(
                    "SP_KEY_MIN_PRICE",
                    minPrice
                )
            }
        }
    }

    /**
     * A missing or non-boolean isStartServiceRecord is stored as false.
     */
    private fun parseRecordOpportunityStrategy(dicListObj: JSONObject) {
        if (!dicListObj.isNull("RecordOpportunityStrategy")) {
            val recordOpportunityStrategyObj =
                JSONObject(dicListObj.getString("RecordOpportunityStrategy"))
            val audio = recordOpportunityStrategyObj.optBoolean("isStartServiceRecord")
            SP.getInstance().putBoolean("SP_KEY_AUDIO_SWITCH", audio)
            logInfo(
                TAG, "SP_KEY_AUDIO_SWITCH : $audio"
            )
        }
    }

    /**
     * Each interval is an object whose "default" entry holds the number, so {"default":"5"} stores
     * 5. A missing default, or text that is not a whole number such as "5.0", throws and ends the
     * whole update.
     */
    private fun parseSctxConfig(dicListObj: JSONObject) {
        if (!dicListObj.isNull("SCTXConfig")) {
            val sctxConfigObj = JSONObject(dicListObj.getString("SCTXConfig"))
            logInfo("OrionConfig", "SCTXConfig:$sctxConfigObj")
            if (!sctxConfigObj.isNull("locUploadIntervalPickup")) {
                val locUploadIntervalPickup = JSONObject(
                    sctxConfigObj
                        .getString("locUploadIntervalPickup")
                )
                    .getString("default")
                val locUploadIntervalPickupI = Integer.parseInt(locUploadIntervalPickup)
                SP.getInstance().putInt(
                    "locUploadIntervalPickup",
                    locUploadIntervalPickupI
                )
            }
            if (!sctxConfigObj.isNull("locUploadIntervalTrans")) {
                val locUploadIntervalTrans = JSONObject(
                    sctxConfigObj
                        .getString("locUploadIntervalTrans")
                )
                    .getString("default")
                val locUploadIntervalTransI = Integer.parseInt(locUploadIntervalTrans)
                SP.getInstance().putInt(
                    "locUploadIntervalTrans",
                    locUploadIntervalTransI
                )
            }
        }
    }

    /**
     * A missing or non-boolean needObtainOrderDetail is stored as false.
     */
    private fun parseSocketPushStrategy(dicListObj: JSONObject) {
        if (!dicListObj.isNull("SocketPushStrategy")) {
            val socketPushStrategyObj = JSONObject(
                dicListObj.getString("SocketPushStrategy")
            )
            val needObtainOrderDetail = socketPushStrategyObj.optBoolean("needObtainOrderDetail")
            SP.getInstance().putBoolean("SP_KEY_NEED_OBTAIN_ORDER_DETAIL", needObtainOrderDetail)
            logInfo(
                TAG,
                "needObtainOrderDetail : $needObtainOrderDetail"
            )
        }
    }

    /**
     * switchInfo must be a real JSON object, because getJSONObject throws for a string instead of
     * re-parsing it. Since this runs first, that failure skips every other section.
     */
    private fun parseSwitchInfo(dicListObj: JSONObject) {
        if (!dicListObj.isNull("switchInfo")) {
            val switchInfoObj = dicListObj.getJSONObject("switchInfo")
            logInfo("OrionConfig", GsonUtils.toJson(switchInfoObj))
            // 保存成一个json对象
            SP.getInstance().putObject(
                "SP_KEY_SWITCHINFO",
                switchInfoObj
            )
        }
    }

    /**
     * Reads whatever text is under KEY_DICTIONARY_LIST at call time. If that text is not a JSON
     * object, the constructor throws and the error is only logged, so SP keeps all its old values.
     */
    fun updateSwitchInfo() {
        logInfo(TAG, "setSwitchInfo")
        try {
            val json = T3OrionSpUtils.getInstance().getString("KEY_DICTIONARY_LIST")
            val responseObj = JSONObject(json)
            logJson(
                TAG,
                responseObj
            )
            // The order only matters when something fails: switchInfo is saved whenever its own
            // parse succeeds, whereas RecordOpportunityStrategy is saved only if every section
            // before it succeeds.
            parseSwitchInfo(responseObj)
            parseEditPriceStrategy(responseObj)
            parseAutoScreenShotList(responseObj)
            parseSctxConfig(responseObj)
            parseGeneralConfig(responseObj)
            parseUrls(responseObj)
            parseConfirmFareStrategy(responseObj)
            parseGrabOrderStrategy(responseObj)
            parseAudioRecorderStrategy(responseObj)
            parseSocketPushStrategy(responseObj)
            parseRecordOpportunityStrategy(responseObj)
        } catch (e: Exception) {
            logError(
                TAG,
                e.toString()
            )
        }
    }
}
