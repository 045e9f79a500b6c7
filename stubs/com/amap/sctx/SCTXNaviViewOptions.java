// Stand-in for the AMap driver/passenger sync (SCTX) SDK class SCTXNaviViewOptions (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

/** Display settings of SCTXNaviView: map mode (v), angle mode (u), marker options (x) and switches. */
public class SCTXNaviViewOptions {
    public enum NaviViewMapMode { DAY, NEIGHT }

    public enum NaviAngleMode { CAR_UP_MODE, NORTH_UP_MODE }

    private NaviViewMapMode mapMode = NaviViewMapMode.DAY;
    private NaviAngleMode angleMode = NaviAngleMode.CAR_UP_MODE;
    private Object markerOptions;
    private final boolean[] switches = new boolean[12];

    public void q(boolean on) { switches[0] = on; }

    public void r(boolean on) { switches[1] = on; }

    public void s(boolean on) { switches[2] = on; }

    public void t(boolean on) { switches[3] = on; }

    public void u(NaviAngleMode mode) { this.angleMode = mode; }

    public void v(NaviViewMapMode mode) { this.mapMode = mode; }

    public void x(Object markerOptions) { this.markerOptions = markerOptions; }

    public void y(boolean on) { switches[4] = on; }

    public void z(boolean on) { switches[5] = on; }

    public void A(boolean on) { switches[6] = on; }

    public void B(boolean on) { switches[7] = on; }

    public void C(boolean on) { switches[8] = on; }

    public void D(boolean on) { switches[9] = on; }

    public void E(boolean on) { switches[10] = on; }
}
