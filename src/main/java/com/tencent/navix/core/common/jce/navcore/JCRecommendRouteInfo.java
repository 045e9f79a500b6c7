/*
 * Carries a route-recommendation record of two route ids, an int type and two texts, and
 * serializes it through JCE tags 0 to 4, with writeTo and readFrom using matching tag numbers and
 * order. The no-argument constructor starts the strings empty and the type at 0, while the
 * five-argument one stores whatever it is given, null included. writeTo skips null strings, so
 * such fields are simply absent on the wire. equals compares all five fields, and display and
 * displaySimple print them in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRecommendRouteInfo extends JceStruct implements Cloneable {
    public String broadcast_text_;
    public String curr_route_id_;
    public String recommend_route_id_;
    public String recommend_text_;
    public int recommend_type_;

    /**
     * Empty strings rather than null mean a default instance writes all five tags.
     */
    public JCRecommendRouteInfo() {
        this.curr_route_id_ = "";
        this.recommend_route_id_ = "";
        this.recommend_type_ = 0;
        this.recommend_text_ = "";
        this.broadcast_text_ = "";
    }

    @Override
    public String className() {
        return "navcore.JCRecommendRouteInfo";
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies shallowly, so the String fields end up shared between clone and
            // original; strings are immutable, so that sharing cannot leak changes.
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.curr_route_id_, "curr_route_id_");
        jceDisplayer.display(this.recommend_route_id_, "recommend_route_id_");
        jceDisplayer.display(this.recommend_type_, "recommend_type_");
        jceDisplayer.display(this.recommend_text_, "recommend_text_");
        jceDisplayer.display(this.broadcast_text_, "broadcast_text_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.curr_route_id_, true);
        jceDisplayer.displaySimple(this.recommend_route_id_, true);
        jceDisplayer.displaySimple(this.recommend_type_, true);
        jceDisplayer.displaySimple(this.recommend_text_, true);
        jceDisplayer.displaySimple(this.broadcast_text_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRecommendRouteInfo other = (JCRecommendRouteInfo) obj;
        // JceUtil.equals is applied field by field and the chain stops at the first mismatch; a
        // non-null argument must be a JCRecommendRouteInfo for the cast to succeed.
        return JceUtil.equals(this.curr_route_id_, other.curr_route_id_) && JceUtil.equals(this.recommend_route_id_, other.recommend_route_id_) && JceUtil.equals(this.recommend_type_, other.recommend_type_) && JceUtil.equals(this.recommend_text_, other.recommend_text_) && JceUtil.equals(this.broadcast_text_, other.broadcast_text_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo";
    }

    public String getBroadcast_text_() {
        return this.broadcast_text_;
    }

    public String getCurr_route_id_() {
        return this.curr_route_id_;
    }

    public String getRecommend_route_id_() {
        return this.recommend_route_id_;
    }

    public String getRecommend_text_() {
        return this.recommend_text_;
    }

    public int getRecommend_type_() {
        return this.recommend_type_;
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
        // readString takes no fallback argument, so the field gets whatever the stream returns for
        // tag 0 rather than keeping its prior value, unlike the int read at tag 2.
        this.curr_route_id_ = jceInputStream.readString(0, false);
        this.recommend_route_id_ = jceInputStream.readString(1, false);
        // The int read passes recommend_type_ as the fallback, so an absent tag 2 keeps the
        // current type.
        this.recommend_type_ = jceInputStream.read(this.recommend_type_, 2, false);
        this.recommend_text_ = jceInputStream.readString(3, false);
        this.broadcast_text_ = jceInputStream.readString(4, false);
    }

    public void setBroadcast_text_(String broadcastText) {
        this.broadcast_text_ = broadcastText;
    }

    public void setCurr_route_id_(String currRouteId) {
        this.curr_route_id_ = currRouteId;
    }

    public void setRecommend_route_id_(String recommendRouteId) {
        this.recommend_route_id_ = recommendRouteId;
    }

    public void setRecommend_text_(String recommendText) {
        this.recommend_text_ = recommendText;
    }

    public void setRecommend_type_(int recommendType) {
        this.recommend_type_ = recommendType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is copied to a local, null-checked, and written only when present; a null
        // curr_route_id_ leaves tag 0 out of the encoding entirely.
        String currRouteId = this.curr_route_id_;
        if (currRouteId != null) {
            jceOutputStream.write(currRouteId, 0);
        }
        String recommendRouteId = this.recommend_route_id_;
        if (recommendRouteId != null) {
            jceOutputStream.write(recommendRouteId, 1);
        }
        // The int is written unconditionally, so tag 2 is present in every encoding.
        jceOutputStream.write(this.recommend_type_, 2);
        String recommendText = this.recommend_text_;
        if (recommendText != null) {
            jceOutputStream.write(recommendText, 3);
        }
        String broadcastText = this.broadcast_text_;
        if (broadcastText != null) {
            jceOutputStream.write(broadcastText, 4);
        }
    }

    /**
     * Stores the arguments as given, without the empty-string defaults; a null string is accepted
     * and leads writeTo to omit that tag.
     */
    public JCRecommendRouteInfo(String currRouteId, String recommendRouteId, int recommendType, String recommendText, String broadcastText) {
        this.curr_route_id_ = currRouteId;
        this.recommend_route_id_ = recommendRouteId;
        this.recommend_type_ = recommendType;
        this.recommend_text_ = recommendText;
        this.broadcast_text_ = broadcastText;
    }
}
