/*
 * Holds a single key/value string pair as a JCE struct, with key_ on tag 0 and value_ on tag 1.
 * writeTo and readFrom use those tags in the same order, and both strings start as empty rather
 * than null.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCSmartLocInfo extends JceStruct implements Cloneable {
    public String key_ = "";
    public String value_ = "";

    public JCSmartLocInfo() {
    }

    public String className() {
        return "navcore.JCSmartLocInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCSmartLocInfo";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null string is skipped instead of written, so its tag is absent from the output; the empty
     * defaults are written normally.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String key = this.key_;
        if (key != null) {
            jceOutputStream.write(key, 0);
        }
        String value = this.value_;
        if (value != null) {
            jceOutputStream.write(value, 1);
        }
    }

    /**
     * Both tags are requested as optional, matching writeTo, which may leave either one out when
     * it is null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.key_ = jceInputStream.readString(0, false);
        this.value_ = jceInputStream.readString(1, false);
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.key_, "key_");
        jceDisplayer.display(this.value_, "value_");
    }

    /**
     * Prints both values without labels; the false on value_ marks it as the final field.
     */
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.key_, true);
        jceDisplayer.displaySimple(this.value_, false);
    }

    /**
     * Equal when both key_ and value_ match under JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCSmartLocInfo info = (JCSmartLocInfo) obj;
        return JceUtil.equals(this.key_, info.key_) && JceUtil.equals(this.value_, info.value_);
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
     * Stores the arguments as given, so passing null replaces the empty-string defaults.
     */
    public JCSmartLocInfo(String key_, String value_) {
        this.key_ = key_;
        this.value_ = value_;
    }

    public String getKey_() {
        return this.key_;
    }

    public void setKey_(String key_) {
        this.key_ = key_;
    }

    public String getValue_() {
        return this.value_;
    }

    public void setValue_(String value_) {
        this.value_ = value_;
    }
}
