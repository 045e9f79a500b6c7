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
}
