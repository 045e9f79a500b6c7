/*
 * Reports why starting navigation failed as a JCE struct that pairs an int code_ on tag 0 with a
 * message string on tag 1. writeTo and readFrom handle the tags in the same order, and display,
 * displaySimple and equals cover both fields.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCStartNavigationFailError extends JceStruct implements Cloneable {
    public int code_ = 0;
    public String msg_ = "";

    public JCStartNavigationFailError() {
    }

    public String className() {
        return "navcore.JCStartNavigationFailError";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * code_ is written unconditionally, while msg_ is skipped when null, so a null message leaves
     * tag 1 out of the stream.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.code_, 0);
        String msg = this.msg_;
        if (msg != null) {
            jceOutputStream.write(msg, 1);
        }
    }

    /**
     * Both tags are requested as optional; the current code_ is passed along with tag 0, and msg_
     * is read with readString.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.code_ = jceInputStream.read(this.code_, 0, false);
        this.msg_ = jceInputStream.readString(1, false);
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.code_, "code_");
        jceDisplayer.display(this.msg_, "msg_");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.code_, true);
        jceDisplayer.displaySimple(this.msg_, false);
    }

    /**
     * A null argument is never equal; otherwise code_ is compared first, and msg_ only if the
     * codes match.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCStartNavigationFailError error = (JCStartNavigationFailError) obj;
        return JceUtil.equals(this.code_, error.code_) && JceUtil.equals(this.msg_, error.msg_);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sets both fields directly; a null msg_ is accepted here and is later left out by writeTo.
     */
    public JCStartNavigationFailError(int code_, String msg_) {
        this.code_ = code_;
        this.msg_ = msg_;
    }

    public int getCode_() {
        return this.code_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    public String getMsg_() {
        return this.msg_;
    }

    public void setMsg_(String msg_) {
        this.msg_ = msg_;
    }
}
