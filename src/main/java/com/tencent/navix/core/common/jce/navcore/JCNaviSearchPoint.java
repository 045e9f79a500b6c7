/*
 * Wraps a POI, held in theSuper at tag 0, together with search data: an int location type at tag
 * 1, a search id string at tag 2 and an int index at tag 3. Only tag 0 is required. writeTo always
 * emits it, and readFrom insists on it, while the other three tags may be absent on read.
 * JCNavWaypoint embeds this struct at its own tag 0, so decoding a waypoint also decodes this
 * struct and the POI inside it.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNaviSearchPoint extends JceStruct implements Cloneable {
    /**
     * Shared type prototype for decoding tag 0 and is never assigned to theSuper directly.
     */
    public static JCNaviPOI cache_theSuper = new JCNaviPOI();
    public int idx_;
    public int location_type_;
    public String search_id_;
    public JCNaviPOI theSuper;

    /**
     * location_type_ and idx_ start at 0 and also serve as the fallbacks readFrom uses when tags 1
     * or 3 are missing.
     */
    public JCNaviSearchPoint() {
        this.theSuper = null;
        this.location_type_ = 0;
        this.search_id_ = "";
        this.idx_ = 0;
    }

    public JCNaviSearchPoint(JCNaviPOI theSuper, int locationType, String searchId, int idx) {
        this.theSuper = null;
        this.location_type_ = 0;
        this.search_id_ = "";
        this.idx_ = 0;
        this.theSuper = theSuper;
        this.location_type_ = locationType;
        this.search_id_ = searchId;
        this.idx_ = idx;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNaviSearchPoint";
    }

    @Override
    public String className() {
        return "navcore.JCNaviSearchPoint";
    }

    /**
     * Every search point hashes to 0, and each call prints the stack trace of the exception it
     * throws and catches.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNaviSearchPoint other = (JCNaviSearchPoint) obj;
        // Compares the POI first, then location type, search id and index, through JceUtil.equals,
        // stopping at the first mismatch.
        return JceUtil.equals(this.theSuper, other.theSuper) && JceUtil.equals(this.location_type_, other.location_type_) && JceUtil.equals(this.search_id_, other.search_id_) && JceUtil.equals(this.idx_, other.idx_);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display((JceStruct) this.theSuper, "theSuper");
        _ds.display(this.location_type_, "location_type_");
        _ds.display(this.search_id_, "search_id_");
        _ds.display(this.idx_, "idx_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The true flag is passed for each field except idx_, the last one shown.
        _ds.displaySimple((JceStruct) this.theSuper, true);
        _ds.displaySimple(this.location_type_, true);
        _ds.displaySimple(this.search_id_, true);
        _ds.displaySimple(this.idx_, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // theSuper is written without a null check, and readFrom reads tag 0 as required, so a
        // search point is expected to hold a POI before serialization.
        _os.write((JceStruct) this.theSuper, 0);
        _os.write(this.location_type_, 1);
        // search_id_ is the only field guarded here; when it is null, tag 2 is left out and
        // readString reads it as optional.
        if (this.search_id_ != null) {
            _os.write(this.search_id_, 2);
        }
        _os.write(this.idx_, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.theSuper = (JCNaviPOI) _is.read(cache_theSuper, 0, true);
        // The current field value acts as the type and the fallback, so a missing tag 1 leaves
        // location_type_ as it was, for example 0 after the default constructor.
        this.location_type_ = _is.read(this.location_type_, 1, false);
        this.search_id_ = _is.readString(2, false);
        this.idx_ = _is.read(this.idx_, 3, false);
    }

    /**
     * Uses the superclass clone and returns null if it throws CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public int getIdx_() {
        return this.idx_;
    }

    public void setIdx_(int idx_) {
        this.idx_ = idx_;
    }

    public int getLocation_type_() {
        return this.location_type_;
    }

    public void setLocation_type_(int location_type_) {
        this.location_type_ = location_type_;
    }

    public String getSearch_id_() {
        return this.search_id_;
    }

    public void setSearch_id_(String search_id_) {
        this.search_id_ = search_id_;
    }

    public JCNaviPOI getTheSuper() {
        return this.theSuper;
    }

    public void setTheSuper(JCNaviPOI theSuper) {
        this.theSuper = theSuper;
    }
}
