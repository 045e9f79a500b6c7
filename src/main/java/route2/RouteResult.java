/*
 * Mutable result of a route request: a status code, message and detail text, plus the list of
 * legs, held in public fields with getters and setters.
 */
package route2;

import java.util.List;

public class RouteResult {
    public int code;

    public String  message;

    public String detail;

    /**
     * Null until setLegs is called; the list is kept by reference, not copied.
     */
    public List<RouteLeg> legs;

    public String getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public List<RouteLeg> getLegs() {
        return legs;
    }


    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLegs(List<RouteLeg> legs) {
        this.legs = legs;
    }
}
