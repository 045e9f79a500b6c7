/*
 * Represents a traffic-light countdown as an int status, an int remaining time and an optional
 * JCLatLon position, encoded with JCE tags 0 to 2. Both constructors first set status to
 * TrafficLightType.LightNone's value, remaining time to 1 and position to null; the three-argument
 * form then replaces all three. writeTo always emits the two ints and omits a null position.
 * readFrom reads the same tags, decoding the position through the static cache_latlon_ template.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRedLightCountdownInfo extends JceStruct implements Cloneable {
    public static JCLatLon cache_latlon_;
    public static int cache_status_;
    public JCLatLon latlon_;
    public int remaining_time_;
    public int status_;

    static {
        // Created once before any instance is read, so readFrom always has a template to pass for
        // tag 2.
        cache_latlon_ = new JCLatLon();
    }

    public JCRedLightCountdownInfo() {
        this.status_ = TrafficLightType.LightNone.value();
        // Defaults to 1 rather than 0, so a fresh instance read from a stream without tag 1 still
        // reports 1.
        this.remaining_time_ = 1;
        this.latlon_ = null;
    }

    @Override
    public String className() {
        return "navcore.JCRedLightCountdownInfo";
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy; the JCLatLon reference is shared between the clone and the original.
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.status_, "status_");
        jceDisplayer.display(this.remaining_time_, "remaining_time_");
        jceDisplayer.display(this.latlon_, "latlon_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.status_, true);
        jceDisplayer.displaySimple(this.remaining_time_, true);
        jceDisplayer.displaySimple(this.latlon_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRedLightCountdownInfo other = (JCRedLightCountdownInfo) obj;
        return JceUtil.equals(this.status_, other.status_) && JceUtil.equals(this.remaining_time_, other.remaining_time_) && JceUtil.equals(this.latlon_, other.latlon_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRedLightCountdownInfo";
    }

    public JCLatLon getLatlon_() {
        return this.latlon_;
    }

    public int getRemaining_time_() {
        return this.remaining_time_;
    }

    public int getStatus_() {
        return this.status_;
    }

    // No key fields are defined, so hashing only logs a trace and yields 0.
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The ints fall back to their current values when absent, so a fresh instance read from a
        // stream lacking tag 0 keeps LightNone's value.
        this.status_ = jceInputStream.read(this.status_, 0, false);
        this.remaining_time_ = jceInputStream.read(this.remaining_time_, 1, false);
        // The position is decoded through the shared template and cast back to JCLatLon before
        // assignment.
        this.latlon_ = (JCLatLon) jceInputStream.read(cache_latlon_, 2, false);
    }

    public void setLatlon_(JCLatLon latlon) {
        this.latlon_ = latlon;
    }

    public void setRemaining_time_(int remainingTime) {
        this.remaining_time_ = remainingTime;
    }

    public void setStatus_(int status) {
        this.status_ = status;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.status_, 0);
        jceOutputStream.write(this.remaining_time_, 1);
        // A null position leaves tag 2 out of the encoding, while both ints are always present.
        JCLatLon latlon = this.latlon_;
        if (latlon != null) {
            jceOutputStream.write(latlon, 2);
        }
    }

    public JCRedLightCountdownInfo(int status, int remainingTime, JCLatLon latlon) {
        this.status_ = TrafficLightType.LightNone.value();
        this.remaining_time_ = 1;
        this.latlon_ = null;
        // These assignments overwrite the defaults set just above, so only the arguments survive.
        this.status_ = status;
        this.remaining_time_ = remainingTime;
        this.latlon_ = latlon;
    }
}
