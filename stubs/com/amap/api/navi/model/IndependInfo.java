// Stand-in for the AMap navigation SDK's IndependInfo (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

import java.util.List;

public class IndependInfo {
    private List<Integer> endLinkIndex;
    private List<Integer> endStepIndex;
    private long pathid;
    private List<Integer> startLinkIndex;
    private List<Integer> startStepIndex;

    public List<Integer> getEndLinkIndex() {
        return endLinkIndex;
    }
    public List<Integer> getEndStepIndex() {
        return endStepIndex;
    }
    public List<Integer> getStartLinkIndex() {
        return startLinkIndex;
    }
    public List<Integer> getStartStepIndex() {
        return startStepIndex;
    }
    public long getPathid() {
        return pathid;
    }
}
