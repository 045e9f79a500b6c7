/*
 * Describes a render segment as three ints, a type and a from and a to value, serialized with JCE
 * tags 0, 1 and 2 in that order by both writeTo and readFrom. All fields default to 0 and all are
 * always written, so every encoding carries three tags. equals compares the three values, and
 * display and displaySimple print them in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRenderSegment extends JceStruct implements Cloneable {
    public int from_;
    public int to_;
    public int type_;

    public JCRenderSegment() {
        this.type_ = 0;
        this.from_ = 0;
        this.to_ = 0;
    }

    @Override
    public String className() {
        return "navcore.JCRenderSegment";
    }

    @Override
    public Object clone() {
        // A shallow copy suffices because all fields are ints, so the clone shares nothing with
        // the original.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.type_, "type_");
        jceDisplayer.display(this.from_, "from_");
        jceDisplayer.display(this.to_, "to_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.type_, true);
        jceDisplayer.displaySimple(this.from_, true);
        jceDisplayer.displaySimple(this.to_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRenderSegment other = (JCRenderSegment) obj;
        // Segments are equal only when type, from and to all match; for example (1, 0, 10) and (1,
        // 0, 11) differ on to_.
        return JceUtil.equals(this.type_, other.type_) && JceUtil.equals(this.from_, other.from_) && JceUtil.equals(this.to_, other.to_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRenderSegment";
    }

    public int getFrom_() {
        return this.from_;
    }

    public int getTo_() {
        return this.to_;
    }

    public int getType_() {
        return this.type_;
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
        // Current field values act as fallbacks for absent tags, so a stream carrying only tag 0
        // changes type_ and leaves from_ and to_ untouched.
        this.type_ = jceInputStream.read(this.type_, 0, false);
        this.from_ = jceInputStream.read(this.from_, 1, false);
        this.to_ = jceInputStream.read(this.to_, 2, false);
    }

    public void setFrom_(int from) {
        this.from_ = from;
    }

    public void setTo_(int to) {
        this.to_ = to;
    }

    public void setType_(int type) {
        this.type_ = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers here must match readFrom; writing type 2, from 5 and to 9 yields tags 0, 1
        // and 2 holding 2, 5 and 9.
        jceOutputStream.write(this.type_, 0);
        jceOutputStream.write(this.from_, 1);
        jceOutputStream.write(this.to_, 2);
    }

    /**
     * Zeroing first has no lasting effect, since each field is then set from its argument.
     */
    public JCRenderSegment(int type, int from, int to) {
        this.type_ = 0;
        this.from_ = 0;
        this.to_ = 0;
        this.type_ = type;
        this.from_ = from;
        this.to_ = to;
    }
}
