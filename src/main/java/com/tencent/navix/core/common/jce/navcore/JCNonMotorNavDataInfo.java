/*
 * Holds a list of non-motor navigation routes at tag 0, a main route id string at tag 1 and an int
 * speed_kmh_ at tag 2. All three tags are optional. writeTo skips a null list or a null id, and
 * readFrom reads each tag with the required flag off. The static cache_nav_routes_ list is a
 * shared prototype for decoding tag 0, and its static initializer adds one element to it, which is
 * what gives the stream the element type.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCNonMotorNavDataInfo extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and used only at tag 0 in readFrom; it holds one placeholder route.
     */
    public static ArrayList<JCNonMotorNavRoute> cache_nav_routes_ = new ArrayList<>();
    public String main_route_id_;
    public ArrayList<JCNonMotorNavRoute> nav_routes_;
    public int speed_kmh_;

    static {
        // The single placeholder route is what JCE list decoding uses as the element type; with an
        // empty list the stream would have no element type to build.
        cache_nav_routes_.add(new JCNonMotorNavRoute());
    }

    /**
     * nav_routes_ starts null, so a fresh instance writes no tag 0, while main_route_id_ starts
     * empty and is still written at tag 1.
     */
    public JCNonMotorNavDataInfo() {
        this.nav_routes_ = null;
        this.main_route_id_ = "";
        this.speed_kmh_ = 0;
    }

    public JCNonMotorNavDataInfo(ArrayList<JCNonMotorNavRoute> navRoutes, String mainRouteId, int speedKmh) {
        this.nav_routes_ = null;
        this.main_route_id_ = "";
        this.speed_kmh_ = 0;
        this.nav_routes_ = navRoutes;
        this.main_route_id_ = mainRouteId;
        this.speed_kmh_ = speedKmh;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo";
    }

    @Override
    public String className() {
        return "navcore.JCNonMotorNavDataInfo";
    }

    /**
     * Every instance hashes to 0, and each call prints the stack trace of the exception it throws
     * and then catches.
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
        JCNonMotorNavDataInfo other = (JCNonMotorNavDataInfo) obj;
        // Compares the route list, then the main route id, then the speed through JceUtil.equals,
        // stopping at the first mismatch.
        return JceUtil.equals(this.nav_routes_, other.nav_routes_) && JceUtil.equals(this.main_route_id_, other.main_route_id_) && JceUtil.equals(this.speed_kmh_, other.speed_kmh_);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.nav_routes_, "nav_routes_");
        _ds.display(this.main_route_id_, "main_route_id_");
        _ds.display(this.speed_kmh_, "speed_kmh_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The true flag is passed for each field except speed_kmh_, the last one.
        _ds.displaySimple(this.nav_routes_, true);
        _ds.displaySimple(this.main_route_id_, true);
        _ds.displaySimple(this.speed_kmh_, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list leaves tag 0 out of the output, and readFrom reads it as optional.
        if (this.nav_routes_ != null) {
            _os.write(this.nav_routes_, 0);
        }
        if (this.main_route_id_ != null) {
            _os.write(this.main_route_id_, 1);
        }
        // The speed is always written, because an int cannot be null.
        _os.write(this.speed_kmh_, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The raw ArrayList cast is unchecked; the element type comes from the placeholder route
        // in cache_nav_routes_.
        this.nav_routes_ = (ArrayList) _is.read(cache_nav_routes_, 0, false);
        this.main_route_id_ = _is.readString(1, false);
        // A missing tag 2 keeps the current speed_kmh_, which is 0 on a new instance.
        this.speed_kmh_ = _is.read(this.speed_kmh_, 2, false);
    }

    /**
     * Delegates to the superclass clone and returns null if CloneNotSupportedException is thrown.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public String getMain_route_id_() {
        return this.main_route_id_;
    }

    public void setMain_route_id_(String main_route_id_) {
        this.main_route_id_ = main_route_id_;
    }

    public ArrayList<JCNonMotorNavRoute> getNav_routes_() {
        return this.nav_routes_;
    }

    public void setNav_routes_(ArrayList<JCNonMotorNavRoute> nav_routes_) {
        this.nav_routes_ = nav_routes_;
    }

    public int getSpeed_kmh_() {
        return this.speed_kmh_;
    }

    public void setSpeed_kmh_(int speed_kmh_) {
        this.speed_kmh_ = speed_kmh_;
    }
}
