// Stand-in for the AMap driver/passenger sync (SCTX) SDK listener of SCTXNaviView (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

/** Listener of SCTXNaviView events (the view stand-in raises none). */
public interface SCTXNaviViewListener {
    void f(int errCode, int navigationMode);

    void a();

    void c();

    boolean onNaviBackClick();

    void onNaviViewShowMode(int mode);

    void b(SCTXNaviViewOptions.NaviViewMapMode mode);

    void e(SCTXNaviViewOptions.NaviAngleMode mode);

    void d();
}
