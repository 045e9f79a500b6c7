// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRouteSegmentRoadName {
    public int length, kind, grade, from, to;
    public String name;

    public int getLength() { return length; }
    public int getKind() { return kind; }
    public int getGrade() { return grade; }
    public int getFrom() { return from; }
    public int getTo() { return to; }
    public String getName() { return name; }

    public NavRoutePoint point;
    public int offsetDistance;
    public int form;

    /** funcclass is the road's function class, kept as its kind. */
    public NavRouteSegmentRoadName(int from, int to, NavRoutePoint point, String name, int offsetDistance, int funcclass,
            int form, int grade, int length) {
        this.from = from;
        this.to = to;
        this.point = point;
        this.name = name;
        this.offsetDistance = offsetDistance;
        this.kind = funcclass;
        this.form = form;
        this.grade = grade;
        this.length = length;
    }
}
