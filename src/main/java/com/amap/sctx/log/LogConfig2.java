/*
 * Holds a set of logging switches (overall, mobile network, debug write, debug upload and force
 * upload) plus a filter string. The settings can be rendered as a JSON string by toString and sent
 * as a Parcel. Defaults are enabled and debug write on, the other switches off, and filter null.
 */
package com.amap.sctx.log;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class LogConfig2 implements Parcelable {
    public boolean enabled = true;
    public boolean mobileEnabled = false;
    public boolean debugWriteEnabled = true;
    public boolean debugUploadEnabled = false;
    public String filter = null;
    public boolean forceUpload = false;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setMobileEnabled(boolean enable) {
        this.mobileEnabled = enable;
    }

    public boolean isMobileEnabled() {
        return this.mobileEnabled;
    }

    public void setDebugWriteEnabled(boolean enable) {
        this.debugWriteEnabled = enable;
    }

    public boolean isDebugWriteEnabled() {
        return this.debugWriteEnabled;
    }

    public void setDebugUploadEnabled(boolean enable) {
        this.debugUploadEnabled = enable;
    }

    public boolean isDebugUploadEnabled() {
        return this.debugUploadEnabled;
    }

    public String getFilter() {
        return filter;
    }

    public void setForceUpload(boolean enable)
    {
        forceUpload = enable;
    }

    public boolean isForceUpload(){return forceUpload;}


    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // The key for enabled is "able", not "enabled". Anything parsing this string must use
            // these exact key names.
            json.put("able", enabled);
            json.put("mobile", mobileEnabled);
            json.put("debugwrite", debugWriteEnabled);
            json.put("debugUpload", debugUploadEnabled);
            // When filter is null, JSONObject.put removes the key, so "filter" is absent from the
            // output rather than present with a null value.
            json.put("filter", filter);
            json.put("forceUpload", forceUpload);
        } catch (Throwable ex) {
        }
        // If a put throws, the exception is swallowed, and the keys added before it are still
        // returned.
        return json.toString();
    }

    /**
     * Keeps the field defaults, so a new instance is enabled with debug write on and everything
     * else off.
     */
    public LogConfig2(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Booleans are written as 1 or 0. forceUpload comes before filter, matching the Parcel
        // constructor's read order rather than the field declaration order.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(mobileEnabled ? 1 : 0);
        dest.writeInt(debugWriteEnabled ? 1 : 0);
        dest.writeInt(debugUploadEnabled ? 1 : 0);
        dest.writeInt(forceUpload ? 1 : 0);
        dest.writeString(filter);
    }

    public LogConfig2(Parcel in) {
        // Any nonzero int reads back as true, so only 0 gives false.
        enabled = in.readInt() == 0 ? false : true ;
        mobileEnabled = in.readInt() == 0 ? false : true;
        debugWriteEnabled = in.readInt() == 0 ? false : true;
        debugUploadEnabled = in.readInt() == 0 ? false : true;
        forceUpload = in.readInt() == 0 ? false : true;
        filter = in.readString();
    }

    public static final Creator<LogConfig2> CREATOR = new Creator<LogConfig2>() {
        @Override
        public LogConfig2 createFromParcel(Parcel source) {
            return new LogConfig2(source);
        }

        @Override
        public LogConfig2[] newArray(int size) {
            return new LogConfig2[size];
        }
    };

}
