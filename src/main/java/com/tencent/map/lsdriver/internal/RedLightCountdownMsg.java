/*
 * JCE-serialisable message for a traffic-light countdown at a route point. It holds the current
 * light status with its end timestamp, and the status that follows with its own end timestamp.
 * readFrom and writeTo use tags 0 to 4 in field order, and both display methods print the same
 * fields in that order.
 */
package com.tencent.map.lsdriver.internal;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.navix.core.common.jce.navcore.JCRoutePoint;
import com.tencent.navix.core.common.jce.navcore.TrafficLightType;

public final class RedLightCountdownMsg extends JceStruct implements Cloneable {

    /**
     * Both statuses default to the LightNone value and both timestamps to zero; readFrom passes
     * these current values as fallbacks for absent tags.
     */
    public RedLightCountdownMsg() {
        routePoint = null;
        status = TrafficLightType.LightNone.value();
        endTimestamp = 0;
        nextStatus = TrafficLightType.LightNone.value();
        nextEndTimestamp = 0;
    }

    private RedLightCountdownMsg(JCRoutePoint routePoint, int status, int endTimestamp, int nextStatus,
                                 int nextEndTimestamp) {
        this.routePoint = routePoint;
        this.status = status;
        this.endTimestamp = endTimestamp;
        this.nextStatus = nextStatus;
        this.nextEndTimestamp = nextEndTimestamp;
    }

    private static String getClassNameString() {
        return "com.tencent.navix.core.common.jce.navcore.JCRedLightCountdownMsg";
    }

    private JCRoutePoint getRoutePoint() {
        return routePoint;
    }

    private int getStatus() {
        return status;
    }

    private int getEndTimestamp() {
        return endTimestamp;
    }

    private int getNextStatus() {
        return nextStatus;
    }

    private int getNextEndTimestamp() {
        return nextEndTimestamp;
    }

    @Override
    public String className() { return "navcore.JCRedLightCountdownMsg"; }

    /**
     * Returns null if cloning is refused, since o is only assigned when super.clone succeeds.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException if_exception) {
            assert (RedLightCountdownMsg.assertionsOff);
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(routePoint, "route_point_");
        _ds.display(status, "status_");
        _ds.display(endTimestamp, "end_timestamp_");
        _ds.display(nextStatus, "next_status_");
        _ds.display(nextEndTimestamp, "next_end_timestamp_");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(routePoint, true);
        _ds.displaySimple(status, true);
        _ds.displaySimple(endTimestamp, true);
        _ds.displaySimple(nextStatus, true);
        _ds.displaySimple(nextEndTimestamp, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        RedLightCountdownMsg other = (RedLightCountdownMsg) o;
        return (JceUtil.equals(routePoint, other.routePoint) && JceUtil.equals(status, other.status)
                && JceUtil.equals(endTimestamp, other.endTimestamp)
                && JceUtil.equals(nextStatus, other.nextStatus)
                && JceUtil.equals(nextEndTimestamp, other.nextEndTimestamp));
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances share one hash value.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional with the current field as fallback, so absent tags leave
        // the constructor defaults in place. The tag numbers must match writeTo.
        routePoint = (JCRoutePoint) _is.read(ROUTE_POINT_TEMPLATE, 0, false);
        status = _is.read(status, 1, false);
        endTimestamp = _is.read(endTimestamp, 2, false);
        nextStatus = _is.read(nextStatus, 3, false);
        nextEndTimestamp = _is.read(nextEndTimestamp, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written only when a route point is set; tags 1 to 4 are always written.
        if (routePoint != null) {
            _os.write(routePoint, 0);
        }
        _os.write(status, 1);
        _os.write(endTimestamp, 2);
        _os.write(nextStatus, 3);
        _os.write(nextEndTimestamp, 4);
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setEndTimestamp(int endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    private void setNextStatus(int nextStatus) {
        this.nextStatus = nextStatus;
    }

    private void setNextEndTimestamp(int nextEndTimestamp) {
        this.nextEndTimestamp = nextEndTimestamp;
    }

    private void setRoutePoint(JCRoutePoint routePoint) {
        this.routePoint = routePoint;
    }

    public JCRoutePoint routePoint;
    public int status;
    public int endTimestamp;
    public int nextStatus;
    public int nextEndTimestamp;
    private static final boolean assertionsOff = true;
    /**
     * Shared instance handed to readFrom so the stream knows which structure to decode for tag 0.
     */
    public static JCRoutePoint ROUTE_POINT_TEMPLATE;
    public static int reservedCount;
    public static int reservedIndex;
    static {
        ROUTE_POINT_TEMPLATE = new JCRoutePoint();
        reservedCount = 0;
        reservedIndex = 0;
    }
}
