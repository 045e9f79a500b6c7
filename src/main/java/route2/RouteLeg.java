/*
 * Mutable holder for one route leg: an ordered point list, a numeric index and a text label, with
 * public fields and accessors.
 */
package route2;

import java.util.List;

public class RouteLeg {
    /**
     * Stored by reference; setPoints keeps the caller's list rather than a copy.
     */
    public List<RoutePoint> points;

    public int index;
    public String label;

    public List<RoutePoint> getPoints() {
        return points;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }


    public void setPoints(List<RoutePoint> points) {
        this.points = points;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
