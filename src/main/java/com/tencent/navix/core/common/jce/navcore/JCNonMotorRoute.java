/*
 * Describes a whole non-motor route and converts it to and from the JCE tagged binary format. The
 * route has its point list, origin and destination, id, distance, time, traffic-light count, tag
 * text, segment list and marker list. writeTo and readFrom share tag numbers 0 to 9, so both must
 * change together. List and struct fields are decoded with the help of static cache templates
 * filled once in the static initializer. JCNonMotorNavRoute and JCNonMotorRoutePlan embed this
 * struct.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCNonMotorRoute extends JceStruct implements Cloneable {

    /**
     * Each cache list holds exactly one element, which tells the stream what type each decoded
     * list entry should be. The cache struct fields play the same role for tags 1 and 2. All of
     * these are static, so every instance and every read shares them.
     */
    public static ArrayList<JCLatLon> cache_route_points_ = new ArrayList<>();
    public static JCNaviSearchPoint cache_origin_;
    public static JCNaviSearchPoint cache_destination_;
    public static ArrayList<JCNonMotorSegment> cache_segment_items_;
    public static ArrayList<JCNonMotorMarker> cache_milestones_;
    /**
     * The list and struct references start as null and are only set by the constructor, the
     * setters or readFrom. writeTo omits them while they are null.
     */
    public ArrayList<JCLatLon> route_points_ = null;
    public JCNaviSearchPoint origin_ = null;
    public JCNaviSearchPoint destination_ = null;
    public String route_id_ = "";
    public int distance_ = 0;
    public int time_ = 0;
    public int num_traffic_light_ = 0;
    public String tag_ = "";
    public ArrayList<JCNonMotorSegment> segment_items_ = null;
    public ArrayList<JCNonMotorMarker> milestones_ = null;

    static {
        // Adds the single template elements and creates the template structs once, when the class
        // loads. The cache lists must not be empty, or the element type for tags 0, 8 and 9 would
        // be unknown.
        cache_route_points_.add(new JCLatLon());
        cache_origin_ = new JCNaviSearchPoint();
        cache_destination_ = new JCNaviSearchPoint();
        cache_segment_items_ = new ArrayList<>();
        cache_segment_items_.add(new JCNonMotorSegment());
        cache_milestones_ = new ArrayList<>();
        cache_milestones_.add(new JCNonMotorMarker());
    }

    public JCNonMotorRoute() {
    }

    /**
     * The lists and structs are stored by reference, so later changes the caller makes to a passed
     * list show up in this route and in what writeTo sends.
     */
    public JCNonMotorRoute(ArrayList<JCLatLon> routePoints, JCNaviSearchPoint origin, JCNaviSearchPoint destination, String routeId, int distance, int time, int numTrafficLight, String tag, ArrayList<JCNonMotorSegment> segmentItems, ArrayList<JCNonMotorMarker> milestones) {
        this.route_points_ = routePoints;
        this.origin_ = origin;
        this.destination_ = destination;
        this.route_id_ = routeId;
        this.distance_ = distance;
        this.time_ = time;
        this.num_traffic_light_ = numTrafficLight;
        this.tag_ = tag;
        this.segment_items_ = segmentItems;
        this.milestones_ = milestones;
    }

    /**
     * Returns null instead of throwing when CloneNotSupportedException is raised.
     */
    public Object clone() {
        try {
            return (JCNonMotorRoute) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "navcore.JCNonMotorRoute";
    }

    public JCNaviSearchPoint getDestination_() {
        return this.destination_;
    }

    public int getDistance_() {
        return this.distance_;
    }

    public ArrayList<JCNonMotorMarker> getMilestones_() {
        return this.milestones_;
    }

    public int getNum_traffic_light_() {
        return this.num_traffic_light_;
    }

    public JCNaviSearchPoint getOrigin_() {
        return this.origin_;
    }

    public String getRoute_id_() {
        return this.route_id_;
    }

    public ArrayList<JCLatLon> getRoute_points_() {
        return this.route_points_;
    }

    public ArrayList<JCNonMotorSegment> getSegment_items_() {
        return this.segment_items_;
    }

    public String getTag_() {
        return this.tag_;
    }

    public int getTime_() {
        return this.time_;
    }

    public void setDestination_(JCNaviSearchPoint destination) {
        this.destination_ = destination;
    }

    public void setDistance_(int distance) {
        this.distance_ = distance;
    }

    public void setMilestones_(ArrayList<JCNonMotorMarker> milestones) {
        this.milestones_ = milestones;
    }

    public void setNum_traffic_light_(int numTrafficLight) {
        this.num_traffic_light_ = numTrafficLight;
    }

    public void setOrigin_(JCNaviSearchPoint origin) {
        this.origin_ = origin;
    }

    public void setRoute_id_(String routeId) {
        this.route_id_ = routeId;
    }

    public void setRoute_points_(ArrayList<JCLatLon> routePoints) {
        this.route_points_ = routePoints;
    }

    public void setSegment_items_(ArrayList<JCNonMotorSegment> segmentItems) {
        this.segment_items_ = segmentItems;
    }

    public void setTag_(String tag) {
        this.tag_ = tag;
    }

    public void setTime_(int time) {
        this.time_ = time;
    }

    /**
     * Writes one labelled entry per field in tag order, so nested lists and structs appear at a
     * deeper indent under their names.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.route_points_, "route_points_");
        jceDisplayer.display(this.origin_, "origin_");
        jceDisplayer.display(this.destination_, "destination_");
        jceDisplayer.display(this.route_id_, "route_id_");
        jceDisplayer.display(this.distance_, "distance_");
        jceDisplayer.display(this.time_, "time_");
        jceDisplayer.display(this.num_traffic_light_, "num_traffic_light_");
        jceDisplayer.display(this.tag_, "tag_");
        jceDisplayer.display(this.segment_items_, "segment_items_");
        jceDisplayer.display(this.milestones_, "milestones_");
    }

    /**
     * Writes the fields without labels. Only the final field, milestones_, passes false for the
     * separator flag.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.route_points_, true);
        jceDisplayer.displaySimple(this.origin_, true);
        jceDisplayer.displaySimple(this.destination_, true);
        jceDisplayer.displaySimple(this.route_id_, true);
        jceDisplayer.displaySimple(this.distance_, true);
        jceDisplayer.displaySimple(this.time_, true);
        jceDisplayer.displaySimple(this.num_traffic_light_, true);
        jceDisplayer.displaySimple(this.tag_, true);
        jceDisplayer.displaySimple(this.segment_items_, true);
        jceDisplayer.displaySimple(this.milestones_, false);
    }

    /**
     * Returns false for null; otherwise casts and compares all ten fields, including the three
     * lists, through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNonMotorRoute other = (JCNonMotorRoute) obj;
        return JceUtil.equals(this.route_points_, other.route_points_) && JceUtil.equals(this.origin_, other.origin_) && JceUtil.equals(this.destination_, other.destination_) && JceUtil.equals(this.route_id_, other.route_id_) && JceUtil.equals(this.distance_, other.distance_) && JceUtil.equals(this.time_, other.time_) && JceUtil.equals(this.num_traffic_light_, other.num_traffic_light_) && JceUtil.equals(this.tag_, other.tag_) && JceUtil.equals(this.segment_items_, other.segment_items_) && JceUtil.equals(this.milestones_, other.milestones_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNonMotorRoute";
    }

    /**
     * Always prints a stack trace and returns 0, whatever the field contents.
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
     * Reads tags 0 to 9 in order, all optional. The casts to the raw ArrayList type rely on the
     * stream building lists of the same type as the cache template's element.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.route_points_ = (ArrayList) jceInputStream.read(cache_route_points_, 0, false);
        this.origin_ = (JCNaviSearchPoint) jceInputStream.read(cache_origin_, 1, false);
        this.destination_ = (JCNaviSearchPoint) jceInputStream.read(cache_destination_, 2, false);
        this.route_id_ = jceInputStream.readString(3, false);
        // If tag 4 is missing, read returns the current distance_, so a fresh object keeps 0.
        this.distance_ = jceInputStream.read(this.distance_, 4, false);
        this.time_ = jceInputStream.read(this.time_, 5, false);
        this.num_traffic_light_ = jceInputStream.read(this.num_traffic_light_, 6, false);
        this.tag_ = jceInputStream.readString(7, false);
        this.segment_items_ = (ArrayList) jceInputStream.read(cache_segment_items_, 8, false);
        this.milestones_ = (ArrayList) jceInputStream.read(cache_milestones_, 9, false);
    }

    /**
     * Writes the fields in the same tag order that readFrom reads them. Null references are left
     * out; the three ints are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.route_points_ != null) {
            jceOutputStream.write(this.route_points_, 0);
        }
        if (this.origin_ != null) {
            jceOutputStream.write(this.origin_, 1);
        }
        if (this.destination_ != null) {
            jceOutputStream.write(this.destination_, 2);
        }
        if (this.route_id_ != null) {
            jceOutputStream.write(this.route_id_, 3);
        }
        jceOutputStream.write(this.distance_, 4);
        jceOutputStream.write(this.time_, 5);
        jceOutputStream.write(this.num_traffic_light_, 6);
        if (this.tag_ != null) {
            jceOutputStream.write(this.tag_, 7);
        }
        if (this.segment_items_ != null) {
            jceOutputStream.write(this.segment_items_, 8);
        }
        if (this.milestones_ != null) {
            jceOutputStream.write(this.milestones_, 9);
        }
    }
}
