// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;

public class NavRoutePlan<R extends NavRoute> {
    public List<R> routes = new ArrayList<>();

    public List<R> getRoutes() { return routes; }
}
