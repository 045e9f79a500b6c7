/*
 * Holds one route explanation record and converts it to and from the JCE tagged binary format. The
 * record has a from and to index, a priority, an icon flag, a type code, content and title text, a
 * point list and a list of detail ids. writeTo emits each field under a fixed tag from 0 to 8, and
 * readFrom reads the same tags back. The two methods must stay in step with each other and with
 * any peer that decodes these bytes. display and displaySimple render the same nine fields for
 * logging.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCRouteExplain extends JceStruct implements Cloneable {
    public static int cache_type_;
    /**
     * Decoding template for tag 6. readFrom passes it to the JCE reader, which takes the element
     * type to build from its first entry. It is static and shared by every instance, so it is
     * never a field value.
     */
    public static ArrayList<JCLatLon> cache_points_ = new ArrayList<>();
    public static ArrayList<String> cache_detail_ids_;
    public int from_;
    public int to_;
    public int priority;
    public boolean show_icon_;
    public int type_;

    static {
        // Each template list gets exactly one sample element, giving the reader an element type
        // for the lists at tags 6 and 8.
        cache_points_.add(new JCLatLon());
        cache_detail_ids_ = new ArrayList<>();
        cache_detail_ids_.add("");
    }

    /**
     * Defaults describe an explanation with no range: from_ and to_ are -1, priority is 9999, type
     * is Unknown, the strings are empty and the lists are null, so writeTo leaves the lists out.
     */
    public JCRouteExplain() {
        this.from_ = -1;
        this.to_ = -1;
        this.priority = 9999;
        this.show_icon_ = false;
        this.type_ = DriveRouteExplainType.DriveRouteExplainType_Unknown.value();
        this.content_ = "";
        this.points_ = null;
        this.title_ = "";
        this.detail_ids_ = null;
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then overwrites every one with
     * an argument. Null strings or lists passed in stay null and are skipped by writeTo.
     */
    public JCRouteExplain(int from_, int to_, int priority, boolean show_icon_, int type_, String content_, ArrayList<JCLatLon> points_, String title_, ArrayList<String> detail_ids_) {
        this.from_ = -1;
        this.to_ = -1;
        this.priority = 9999;
        this.show_icon_ = false;
        this.type_ = DriveRouteExplainType.DriveRouteExplainType_Unknown.value();
        this.content_ = "";
        this.points_ = null;
        this.title_ = "";
        this.detail_ids_ = null;
        this.from_ = from_;
        this.to_ = to_;
        this.priority = priority;
        this.show_icon_ = show_icon_;
        this.type_ = type_;
        this.content_ = content_;
        this.points_ = points_;
        this.title_ = title_;
        this.detail_ids_ = detail_ids_;
    }

    @Override
    public String className() {
        return "navcore.JCRouteExplain";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.from_, "from_");
        jceDisplayer.display(this.to_, "to_");
        jceDisplayer.display(this.priority, "priority");
        jceDisplayer.display(this.show_icon_, "show_icon_");
        jceDisplayer.display(this.type_, "type_");
        jceDisplayer.display(this.content_, "content_");
        jceDisplayer.display(this.points_, "points_");
        jceDisplayer.display(this.title_, "title_");
        jceDisplayer.display(this.detail_ids_, "detail_ids_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.from_, true);
        jceDisplayer.displaySimple(this.to_, true);
        jceDisplayer.displaySimple(this.priority, true);
        jceDisplayer.displaySimple(this.show_icon_, true);
        jceDisplayer.displaySimple(this.type_, true);
        jceDisplayer.displaySimple(this.content_, true);
        jceDisplayer.displaySimple(this.points_, true);
        jceDisplayer.displaySimple(this.title_, true);
        jceDisplayer.displaySimple(this.detail_ids_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRouteExplain explain = (JCRouteExplain) obj;
        return JceUtil.equals(this.from_, explain.from_) && JceUtil.equals(this.to_, explain.to_) && JceUtil.equals(this.priority, explain.priority) && JceUtil.equals(this.show_icon_, explain.show_icon_) && JceUtil.equals(this.type_, explain.type_) && JceUtil.equals(this.content_, explain.content_) && JceUtil.equals(this.points_, explain.points_) && JceUtil.equals(this.title_, explain.title_) && JceUtil.equals(this.detail_ids_, explain.detail_ids_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRouteExplain";
    }

    public String getContent_() {
        return this.content_;
    }

    public ArrayList<String> getDetail_ids_() {
        return this.detail_ids_;
    }

    public int getFrom_() {
        return this.from_;
    }

    public ArrayList<JCLatLon> getPoints_() {
        return this.points_;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean getShow_icon_() {
        return this.show_icon_;
    }

    public String getTitle_() {
        return this.title_;
    }

    public int getTo_() {
        return this.to_;
    }

    public int getType_() {
        return this.type_;
    }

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
        // Each primitive read passes the current value as its default, so a missing tag leaves the
        // field unchanged, for example priority stays 9999 on a fresh object. false marks every
        // tag optional.
        this.from_ = jceInputStream.read(this.from_, 0, false);
        this.to_ = jceInputStream.read(this.to_, 1, false);
        this.priority = jceInputStream.read(this.priority, 2, false);
        this.show_icon_ = jceInputStream.read(this.show_icon_, 3, false);
        this.type_ = jceInputStream.read(this.type_, 4, false);
        this.content_ = jceInputStream.readString(5, false);
        this.points_ = (ArrayList<JCLatLon>) jceInputStream.read((Object) cache_points_, 6, false);
        this.title_ = jceInputStream.readString(7, false);
        this.detail_ids_ = (ArrayList<String>) jceInputStream.read((Object) cache_detail_ids_, 8, false);
    }

    public void setContent_(String content_) {
        this.content_ = content_;
    }

    public void setDetail_ids_(ArrayList<String> detail_ids_) {
        this.detail_ids_ = detail_ids_;
    }

    public void setFrom_(int from_) {
        this.from_ = from_;
    }

    public void setPoints_(ArrayList<JCLatLon> points_) {
        this.points_ = points_;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setShow_icon_(boolean show_icon_) {
        this.show_icon_ = show_icon_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public void setTo_(int to_) {
        this.to_ = to_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.from_, 0);
        jceOutputStream.write(this.to_, 1);
        jceOutputStream.write(this.priority, 2);
        jceOutputStream.write(this.show_icon_, 3);
        jceOutputStream.write(this.type_, 4);
        String content_ = this.content_;
        if (content_ != null) {
            jceOutputStream.write(content_, 5);
        }
        ArrayList<JCLatLon> points_ = this.points_;
        if (points_ != null) {
            jceOutputStream.write(points_, 6);
        }
        String title_ = this.title_;
        if (title_ != null) {
            jceOutputStream.write(title_, 7);
        }
        ArrayList<String> detail_ids_ = this.detail_ids_;
        if (detail_ids_ != null) {
            jceOutputStream.write(detail_ids_, 8);
        }
    }

    /**
     * These initializers run before either constructor body even though they sit at the end of the
     * class.
     */
    public String content_ = "";
    public ArrayList<JCLatLon> points_ = null;
    public String title_ = "";
    public ArrayList<String> detail_ids_ = null;
}
