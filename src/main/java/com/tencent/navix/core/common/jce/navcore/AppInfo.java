/*
 * Holds app and device information as a JCE struct and converts it to and from the JCE binary
 * form, with text output for display. Each of the sixteen instance fields has a fixed tag from 0
 * to 15, and readFrom and writeTo must use the same tag for the same field; the full constructor
 * takes its parameters in that same tag order. writeTo skips null strings, lists and structs,
 * while readFrom reads every tag as optional, using the static cache_ objects as type templates
 * for the list and the nested struct. display and displaySimple print the fields in tag order too.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * The public fields, the getters and setters, and the full constructor all store and hand out list
 * and struct references as they are, without copying.
 */
public final class AppInfo extends JceStruct implements Cloneable {
    /**
     * Static template for tag 12: readFrom passes it to the stream as a sample of a list of
     * strings, and every instance shares it.
     */
    public static ArrayList<String> cache_debug_events_;
    /**
     * Static template for tag 13 as a nested JCUrlConfig, built once in the static initializer and
     * shared by all instances.
     */
    public static JCUrlConfig cache_url_config;
    /**
     * Declared first but carries the last tag, 15; declaration order has no effect on the encoded
     * form, only the tag numbers do.
     */
    public int traffic_refresh_interval_;
    /**
     * String fields start as empty strings rather than null, so a default-built object writes all
     * twelve string tags, 0 to 10 and 14; only an explicit null leaves a tag out.
     */
    public String nav_core_path_ = "";
    public String app_ver_ = "";
    public String sdk_ver_ = "";
    public String os_ver_ = "";
    public String platform_ = "";
    public String machine_model_ = "";
    public String qimei_ = "";
    public String qimei36_ = "";
    public String device_id_ = "";
    public String developer_key_ = "";
    public String developer_id_ = "";
    /**
     * True in a no-argument object; as a primitive it has no null state and is written on every
     * writeTo.
     */
    public boolean is_agreed_privacy_ = true;
    /**
     * This list and url_config start as null, so writeTo leaves out tags 12 and 13 until they are
     * set.
     */
    public ArrayList<String> debug_events_ = null;
    public JCUrlConfig url_config = null;
    public String debug_info_ = "";

    public AppInfo() {
    }

    /**
     * Null strings are accepted here and later skipped by writeTo rather than written.
     */
    public AppInfo(String nav_core_path_, String app_ver_, String sdk_ver_, String os_ver_, String platform_, String machine_model_, String qimei_, String qimei36_, String device_id_, String developer_key_, String developer_id_, boolean is_agreed_privacy_, ArrayList<String> debug_events_, JCUrlConfig url_config, String debug_info_, int traffic_refresh_interval_) {
        this.nav_core_path_ = nav_core_path_;
        this.app_ver_ = app_ver_;
        this.sdk_ver_ = sdk_ver_;
        this.os_ver_ = os_ver_;
        this.platform_ = platform_;
        this.machine_model_ = machine_model_;
        this.qimei_ = qimei_;
        this.qimei36_ = qimei36_;
        this.device_id_ = device_id_;
        this.developer_key_ = developer_key_;
        this.developer_id_ = developer_id_;
        this.is_agreed_privacy_ = is_agreed_privacy_;
        this.debug_events_ = debug_events_;
        this.url_config = url_config;
        this.debug_info_ = debug_info_;
        this.traffic_refresh_interval_ = traffic_refresh_interval_;
    }

    @Override
    public Object clone() {
        try {
            // Delegates to the superclass clone; AppInfo implements Cloneable, and the catch
            // branch returns null only if that call still throws.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public String className() {
        // Returns the short JCE-style name, while fullClassName returns the full Java class name.
        return "navcore.AppInfo";
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        // Prints each value with its field name, in tag order 0 to 15, through a JceDisplayer at
        // the given indent.
        JceDisplayer jceDisplayer = new JceDisplayer(builder, indent);
        jceDisplayer.display(this.nav_core_path_, "nav_core_path_");
        jceDisplayer.display(this.app_ver_, "app_ver_");
        jceDisplayer.display(this.sdk_ver_, "sdk_ver_");
        jceDisplayer.display(this.os_ver_, "os_ver_");
        jceDisplayer.display(this.platform_, "platform_");
        jceDisplayer.display(this.machine_model_, "machine_model_");
        jceDisplayer.display(this.qimei_, "qimei_");
        jceDisplayer.display(this.qimei36_, "qimei36_");
        jceDisplayer.display(this.device_id_, "device_id_");
        jceDisplayer.display(this.developer_key_, "developer_key_");
        jceDisplayer.display(this.developer_id_, "developer_id_");
        jceDisplayer.display(this.is_agreed_privacy_, "is_agreed_privacy_");
        jceDisplayer.display(this.debug_events_, "debug_events_");
        jceDisplayer.display(this.url_config, "url_config");
        jceDisplayer.display(this.debug_info_, "debug_info_");
        jceDisplayer.display(this.traffic_refresh_interval_, "traffic_refresh_interval_");
    }

    @Override
    public void displaySimple(StringBuilder builder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, indent);
        // Prints values only, without names, in the same tag order as display.
        jceDisplayer.displaySimple(this.nav_core_path_, true);
        jceDisplayer.displaySimple(this.app_ver_, true);
        jceDisplayer.displaySimple(this.sdk_ver_, true);
        jceDisplayer.displaySimple(this.os_ver_, true);
        jceDisplayer.displaySimple(this.platform_, true);
        jceDisplayer.displaySimple(this.machine_model_, true);
        jceDisplayer.displaySimple(this.qimei_, true);
        jceDisplayer.displaySimple(this.qimei36_, true);
        jceDisplayer.displaySimple(this.device_id_, true);
        jceDisplayer.displaySimple(this.developer_key_, true);
        jceDisplayer.displaySimple(this.developer_id_, true);
        jceDisplayer.displaySimple(this.is_agreed_privacy_, true);
        jceDisplayer.displaySimple(this.debug_events_, true);
        jceDisplayer.displaySimple(this.url_config, true);
        jceDisplayer.displaySimple(this.debug_info_, true);
        // The last field passes false instead of true, so no separator follows the final value.
        jceDisplayer.displaySimple(this.traffic_refresh_interval_, false);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument is unequal; otherwise the sixteen fields are compared with
        // JceUtil.equals, and the first mismatch returns false.
        if (obj == null) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        if (!JceUtil.equals(this.nav_core_path_, appInfo.nav_core_path_) || !JceUtil.equals(this.app_ver_, appInfo.app_ver_) || !JceUtil.equals(this.sdk_ver_, appInfo.sdk_ver_) || !JceUtil.equals(this.os_ver_, appInfo.os_ver_) || !JceUtil.equals(this.platform_, appInfo.platform_) || !JceUtil.equals(this.machine_model_, appInfo.machine_model_) || !JceUtil.equals(this.qimei_, appInfo.qimei_) || !JceUtil.equals(this.qimei36_, appInfo.qimei36_) || !JceUtil.equals(this.device_id_, appInfo.device_id_) || !JceUtil.equals(this.developer_key_, appInfo.developer_key_) || !JceUtil.equals(this.developer_id_, appInfo.developer_id_) || !JceUtil.equals(this.is_agreed_privacy_, appInfo.is_agreed_privacy_) || !JceUtil.equals(this.debug_events_, appInfo.debug_events_) || !JceUtil.equals(this.url_config, appInfo.url_config) || !JceUtil.equals(this.debug_info_, appInfo.debug_info_) || !JceUtil.equals(this.traffic_refresh_interval_, appInfo.traffic_refresh_interval_)) {
            return false;
        }
        return true;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.AppInfo";
    }

    public String getApp_ver_() {
        return this.app_ver_;
    }

    /**
     * Returns the stored list itself, so changes made to it are seen by this object and by
     * writeTo.
     */
    public ArrayList<String> getDebug_events_() {
        return this.debug_events_;
    }

    public String getDebug_info_() {
        return this.debug_info_;
    }

    public String getDeveloper_id_() {
        return this.developer_id_;
    }

    public String getDeveloper_key_() {
        return this.developer_key_;
    }

    public String getDevice_id_() {
        return this.device_id_;
    }

    public boolean getIs_agreed_privacy_() {
        return this.is_agreed_privacy_;
    }

    public String getMachine_model_() {
        return this.machine_model_;
    }

    public String getNav_core_path_() {
        return this.nav_core_path_;
    }

    public String getOs_ver_() {
        return this.os_ver_;
    }

    public String getPlatform_() {
        return this.platform_;
    }

    public String getQimei36_() {
        return this.qimei36_;
    }

    public String getQimei_() {
        return this.qimei_;
    }

    public String getSdk_ver_() {
        return this.sdk_ver_;
    }

    public int getTraffic_refresh_interval_() {
        return this.traffic_refresh_interval_;
    }

    public JCUrlConfig getUrl_config() {
        return this.url_config;
    }

    @Override
    public int hashCode() {
        try {
            // Every call throws and catches its own exception, prints the stack trace and returns
            // 0, so all instances share one hash code, which still keeps equal objects hashing
            // alike.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads every field by the tag writeTo uses, each marked not required by the false
        // argument, so a stream from a writer that skipped null fields still decodes.
        this.nav_core_path_ = jceInputStream.readString(0, false);
        this.app_ver_ = jceInputStream.readString(1, false);
        this.sdk_ver_ = jceInputStream.readString(2, false);
        this.os_ver_ = jceInputStream.readString(3, false);
        this.platform_ = jceInputStream.readString(4, false);
        this.machine_model_ = jceInputStream.readString(5, false);
        this.qimei_ = jceInputStream.readString(6, false);
        this.qimei36_ = jceInputStream.readString(7, false);
        this.device_id_ = jceInputStream.readString(8, false);
        this.developer_key_ = jceInputStream.readString(9, false);
        this.developer_id_ = jceInputStream.readString(10, false);
        // Primitives pass their current value in as the fallback, so if tag 11 or tag 15 is
        // missing the field keeps what it held before the read.
        this.is_agreed_privacy_ = jceInputStream.read(this.is_agreed_privacy_, 11, false);
        // The static list is passed as a template so the stream decodes tag 12 as a list of
        // strings; the result comes back as a raw ArrayList and is cast.
        this.debug_events_ = (ArrayList) jceInputStream.read(cache_debug_events_, 12, false);
        // Tag 13 is decoded as a JCUrlConfig using the shared static template instance.
        this.url_config = (JCUrlConfig) jceInputStream.read(cache_url_config, 13, false);
        this.debug_info_ = jceInputStream.readString(14, false);
        this.traffic_refresh_interval_ = jceInputStream.read(this.traffic_refresh_interval_, 15, false);
    }

    /**
     * Setters assign without checks; a null string or list passed here makes writeTo drop that
     * tag.
     */
    public void setApp_ver_(String app_ver_) {
        this.app_ver_ = app_ver_;
    }

    public void setDebug_events_(ArrayList<String> debug_events_) {
        this.debug_events_ = debug_events_;
    }

    public void setDebug_info_(String debug_info_) {
        this.debug_info_ = debug_info_;
    }

    public void setDeveloper_id_(String developer_id_) {
        this.developer_id_ = developer_id_;
    }

    public void setDeveloper_key_(String developer_key_) {
        this.developer_key_ = developer_key_;
    }

    public void setDevice_id_(String device_id_) {
        this.device_id_ = device_id_;
    }

    public void setIs_agreed_privacy_(boolean is_agreed_privacy_) {
        this.is_agreed_privacy_ = is_agreed_privacy_;
    }

    public void setMachine_model_(String machine_model_) {
        this.machine_model_ = machine_model_;
    }

    public void setNav_core_path_(String nav_core_path_) {
        this.nav_core_path_ = nav_core_path_;
    }

    public void setOs_ver_(String os_ver_) {
        this.os_ver_ = os_ver_;
    }

    public void setPlatform_(String platform_) {
        this.platform_ = platform_;
    }

    public void setQimei36_(String qimei36_) {
        this.qimei36_ = qimei36_;
    }

    public void setQimei_(String qimei_) {
        this.qimei_ = qimei_;
    }

    public void setSdk_ver_(String sdk_ver_) {
        this.sdk_ver_ = sdk_ver_;
    }

    public void setTraffic_refresh_interval_(int traffic_refresh_interval_) {
        this.traffic_refresh_interval_ = traffic_refresh_interval_;
    }

    public void setUrl_config(JCUrlConfig url_config) {
        this.url_config = url_config;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference field is copied to a local, checked for null and written only when
        // present, so a null field produces no tag at all rather than an empty value.
        String navCorePath = this.nav_core_path_;
        if (navCorePath != null) {
            jceOutputStream.write(navCorePath, 0);
        }
        String appVer = this.app_ver_;
        if (appVer != null) {
            jceOutputStream.write(appVer, 1);
        }
        String sdkVer = this.sdk_ver_;
        if (sdkVer != null) {
            jceOutputStream.write(sdkVer, 2);
        }
        String osVer = this.os_ver_;
        if (osVer != null) {
            jceOutputStream.write(osVer, 3);
        }
        String platform = this.platform_;
        if (platform != null) {
            jceOutputStream.write(platform, 4);
        }
        String machineModel = this.machine_model_;
        if (machineModel != null) {
            jceOutputStream.write(machineModel, 5);
        }
        String qimei = this.qimei_;
        if (qimei != null) {
            jceOutputStream.write(qimei, 6);
        }
        String qimei36 = this.qimei36_;
        if (qimei36 != null) {
            jceOutputStream.write(qimei36, 7);
        }
        String deviceId = this.device_id_;
        if (deviceId != null) {
            jceOutputStream.write(deviceId, 8);
        }
        String developerKey = this.developer_key_;
        if (developerKey != null) {
            jceOutputStream.write(developerKey, 9);
        }
        String developerId = this.developer_id_;
        if (developerId != null) {
            jceOutputStream.write(developerId, 10);
        }
        // Tags 11 and 15 hold primitives and are always written.
        jceOutputStream.write(this.is_agreed_privacy_, 11);
        ArrayList<String> debugEvents = this.debug_events_;
        if (debugEvents != null) {
            // The list is written as a whole at tag 12, an empty list included; only null is
            // skipped.
            jceOutputStream.write(debugEvents, 12);
        }
        JCUrlConfig urlConfig = this.url_config;
        if (urlConfig != null) {
            jceOutputStream.write(urlConfig, 13);
        }
        String debugInfo = this.debug_info_;
        if (debugInfo != null) {
            jceOutputStream.write(debugInfo, 14);
        }
        jceOutputStream.write(this.traffic_refresh_interval_, 15);
    }

    static {
        // Builds the templates readFrom needs: the single String element gives the list template
        // its element type, and the new JCUrlConfig does the same for tag 13.
        ArrayList<String> debugEvents = new ArrayList<>();
        cache_debug_events_ = debugEvents;
        debugEvents.add("");
        cache_url_config = new JCUrlConfig();
    }
}
