/*
 * Holds the result of a non-motor route planning request, which is an error code, an info type, a
 * session id and a list of routes, and converts it to and from the JCE tagged binary format under
 * tags 0 to 3. Each route in the list is a JCNonMotorRoute, decoded through a one-element static
 * template list. readFrom and writeTo must keep the same tag numbers.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCNonMotorRoutePlan extends JceStruct implements Cloneable {

    /**
     * Shared static template whose single element tells the stream to decode each entry of tag 3
     * as a JCNonMotorRoute. The class initializer fills it, and it must not be left empty.
     */
    public static ArrayList<JCNonMotorRoute> cache_routes_ = new ArrayList<>();
    public int errcode_ = 0;
    public int info_type_ = 0;
    public String session_id_ = "";
    public ArrayList<JCNonMotorRoute> routes_ = null;

    static {
        cache_routes_.add(new JCNonMotorRoute());
    }

    public JCNonMotorRoutePlan() {
    }

    /**
     * Stores the given list reference directly, without copying it.
     */
    public JCNonMotorRoutePlan(int errcode, int infoType, String sessionId, ArrayList<JCNonMotorRoute> routes) {
        this.errcode_ = errcode;
        this.info_type_ = infoType;
        this.session_id_ = sessionId;
        this.routes_ = routes;
    }

    /**
     * Returns null when cloning is refused, instead of throwing.
     */
    public Object clone() {
        try {
            return (JCNonMotorRoutePlan) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "navcore.JCNonMotorRoutePlan";
    }

    public int getErrcode_() {
        return this.errcode_;
    }

    public int getInfo_type_() {
        return this.info_type_;
    }

    public ArrayList<JCNonMotorRoute> getRoutes_() {
        return this.routes_;
    }

    public String getSession_id_() {
        return this.session_id_;
    }

    public void setErrcode_(int errcode) {
        this.errcode_ = errcode;
    }

    public void setInfo_type_(int infoType) {
        this.info_type_ = infoType;
    }

    public void setRoutes_(ArrayList<JCNonMotorRoute> routes) {
        this.routes_ = routes;
    }

    public void setSession_id_(String sessionId) {
        this.session_id_ = sessionId;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.errcode_, "errcode_");
        jceDisplayer.display(this.info_type_, "info_type_");
        jceDisplayer.display(this.session_id_, "session_id_");
        jceDisplayer.display(this.routes_, "routes_");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.errcode_, true);
        jceDisplayer.displaySimple(this.info_type_, true);
        jceDisplayer.displaySimple(this.session_id_, true);
        jceDisplayer.displaySimple(this.routes_, false);
    }

    /**
     * Returns false for null; otherwise casts and compares the four fields, and the routes_
     * comparison extends into every route's own fields.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNonMotorRoutePlan other = (JCNonMotorRoutePlan) obj;
        return JceUtil.equals(this.errcode_, other.errcode_) && JceUtil.equals(this.info_type_, other.info_type_) && JceUtil.equals(this.session_id_, other.session_id_) && JceUtil.equals(this.routes_, other.routes_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan";
    }

    /**
     * Every call prints a stack trace and returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * All four tags are optional. For the two ints, the current value is returned when the tag is
     * absent, so a fresh plan missing tag 0 keeps errcode_ = 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errcode_ = jceInputStream.read(this.errcode_, 0, false);
        this.info_type_ = jceInputStream.read(this.info_type_, 1, false);
        this.session_id_ = jceInputStream.readString(2, false);
        this.routes_ = (ArrayList) jceInputStream.read(cache_routes_, 3, false);
    }

    /**
     * errcode_ and info_type_ are always written. session_id_ and routes_ are written only when
     * they are not null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errcode_, 0);
        jceOutputStream.write(this.info_type_, 1);
        if (this.session_id_ != null) {
            jceOutputStream.write(this.session_id_, 2);
        }
        if (this.routes_ != null) {
            jceOutputStream.write(this.routes_, 3);
        }
    }
}
