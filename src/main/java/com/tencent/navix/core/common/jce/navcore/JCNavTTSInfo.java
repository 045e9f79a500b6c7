/*
 * Carries one text-to-speech prompt as a JCE struct: a beep type, the text content and a type
 * code. writeTo emits them under tags 0 to 2 and skips content when it is null. readFrom reads the
 * same tags back, treating each one as optional.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavTTSInfo extends JceStruct implements Cloneable {


    public int beepType;

    public String content;

    public int type;


    public void setBeepType(int beepType) {
        this.beepType = beepType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JCNavTTSInfo() {
        this.beepType = 0;
        // content starts as an empty string rather than null, so a default instance still writes
        // tag 1.
        this.content = "";
        this.type = 0;
    }

    /**
     * Stores content as given, so passing null here makes writeTo leave tag 1 out of the stream.
     */
    public JCNavTTSInfo(int beepType, String content, int type) {
        this.beepType = beepType;
        this.content = content;
        this.type = type;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.display(this.beepType, "beepType");
        _jd.display(this.content, "content");
        _jd.display(this.type, "type");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.beepType, true);
        _jd.displaySimple(this.content, true);
        // Only the last field passes false, so no separator follows the type value.
        _jd.displaySimple(this.type, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavTTSInfo t = (JCNavTTSInfo) o;
        return (JceUtil.equals(this.beepType, t.beepType)
        && JceUtil.equals(this.content, t.content)
        && JceUtil.equals(this.type, t.type));
    }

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
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public static int cache_beepType;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.beepType, 0);
        // The null check lets content be absent from the stream, and readFrom reads tag 1 as
        // optional to match.
        if (null != this.content) {
            _os.write(this.content, 1);
        }
        _os.write(this.type, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current beepType is passed as the default, so it is kept when tag 0 is absent.
        this.beepType = _is.read(this.beepType, 0, false);
        // content is read with readString and no default argument, so whatever the stream yields
        // for tag 1 replaces the field's prior value.
        this.content = _is.readString(1, false);
        this.type = _is.read(this.type, 2, false);
    }

    public int getBeepType() {
        return this.beepType;
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public String className() {
        // className gives the short name with its module prefix, while fullClassName gives the
        // Java package path.
        return "navcore.JCNavTTSInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo";
    }
}
