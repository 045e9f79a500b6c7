/*
 * Carries an error code and message and converts them to and from the jce library's tagged binary
 * stream, with the code at tag 0 and the message at tag 1.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 错误结构,错误码
public final class JCError extends JceStruct implements Cloneable {

    @SuppressWarnings("unchecked")
    public JCError() {
        // code_ 0 also serves as readFrom's fallback for a missing tag 0.
        this.code_ = 0;//错误码
        this.msg_ = "";//错误信息
    }

    @Override
    public String className() {
        return "navcore.JCError";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCError";
    }

    //错误码
    public int getCode_() {
        return this.code_;
    }
    public void setCode_(int code_) {
        this.code_ = code_;
    }

    //错误信息
    public String getMsg_() {
        return this.msg_;
    }
    public void setMsg_(String msg_) {
        this.msg_ = msg_;
    }

    public JCError(
            int code_,
            String msg_) {
        this.code_ = code_;
        this.msg_ = msg_;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        JCError t = (JCError) o;
        return (
                JceUtil.<Object>equals(this.code_, t.code_) &&
                        JceUtil.<Object>equals(this.msg_, t.msg_)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * code_ is always written; msg_ is skipped only when null, so a default JCError with msg_ ""
     * writes both tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.code_, 0);
        if (null != this.msg_) {
            _os.write(this.msg_, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.code_ = _is.read(this.code_, 0, false);
        // Replaces msg_ with readString's result unconditionally, so the "" default is not carried
        // over.
        this.msg_ = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code_, "code_");
        _ds.display(this.msg_, "msg_");
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.code_, true);
        // The message is last, so it passes false and gets no trailing separator.
        _ds.displaySimple(this.msg_, false);
    }

    public int code_;

    public String msg_;

}
