/*
 * Declares what an SDK supplies for navigation: a navigation engine, plus a navigation view that
 * is built from a context or put in place of layout stubs.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewStub
import com.briletia.driver.map.navi.NaviEngine
import com.briletia.driver.map.navi.T3AbsNaviView

interface NaviFactory {
    fun createNaviView(context: Context): T3AbsNaviView
    fun createNaviEngine(context: Context): NaviEngine

    //这个是图层一起返回出来的
    fun attachNaviViewToStubs(
        mapStub: ViewStub,
        naviStub: ViewStub
    ): T3AbsNaviView
    fun inflateNaviViewInStubs(
        mapStub: ViewStub,
        naviStub: ViewStub
    ): T3AbsNaviView
    fun createStandaloneNaviView(context: Context): T3AbsNaviView
}
