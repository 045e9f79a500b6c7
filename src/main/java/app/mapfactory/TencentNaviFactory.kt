/*
 * Builds navigation views by pairing a TXNaviView with a NavigatorViewStub: the stub is inflated,
 * and its navigator view, cast to NavigatorLayerRootDrive, is attached to the TXNaviView.
 * createNaviView nests the stub inside the view, while attachNaviViewToStubs puts the two in place
 * of two layout stubs.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import com.briletia.driver.map.navi.NaviEngine
import com.briletia.driver.map.navi.T3AbsNaviView
import com.briletia.driver.map.navi.TXNaviEngine
import com.briletia.driver.map.navi.TXNaviView
import com.tencent.navix.api.layer.NavigatorLayerRootDrive
import com.tencent.navix.api.layer.NavigatorViewStub

class TencentNaviFactory : NaviFactory {
    override fun createNaviView(context: Context): T3AbsNaviView {
        return TXNaviView(context).apply {
            val stubTX = NavigatorViewStub(context)
            // The navigator stub becomes the first child and fills the view.
            addView(
                stubTX, 0, RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // inflate must run before getNavigatorView, whose result is attached next.
            stubTX.inflate()
            this.attachNavigator(stubTX.getNavigatorView() as NavigatorLayerRootDrive)
        }
    }

    override fun createNaviEngine(context: Context): NaviEngine {
        return TXNaviEngine(context.applicationContext)
    }

    override fun attachNaviViewToStubs(mapStub: ViewStub, naviStub: ViewStub): T3AbsNaviView {
        val context = mapStub.context
        val mapParent = mapStub.parent as ViewGroup
        val naviParent = naviStub.parent as ViewGroup
        val mapViewId = mapStub.id
        val naviViewId = naviStub.id
        val mapTX = NavigatorViewStub(context).also {
            it.id = mapViewId
        }
        // If both stubs share a parent, say [mapStub, naviStub], mapStub is swapped first and
        // naviIndex is read afterwards, so naviTX still lands at index 1.
        val mapIndex = mapParent.indexOfChild(mapStub)

        mapParent.removeViewInLayout(mapStub)
        mapStub.layoutParams?.also {
            mapParent.addView(mapTX, mapIndex, it)
        } ?: run {
            mapParent.addView(mapTX, mapIndex)
        }
        val naviTX = TXNaviView(context).also {
            it.id = naviViewId
        }
        val naviIndex = naviParent.indexOfChild(naviStub)

        naviParent.removeViewInLayout(naviStub)
        naviStub.layoutParams?.also {
            naviParent.addView(naviTX, naviIndex, it)
        } ?: run {
            naviParent.addView(naviTX, naviIndex)
        }

        // Inflation waits until both views are in the hierarchy; naviTX drives the navigator that
        // mapTX yields.
        mapTX.inflate()
        naviTX.attachNavigator(mapTX.getNavigatorView() as NavigatorLayerRootDrive)
        return naviTX
    }

    override fun inflateNaviViewInStubs(
        mapStub: ViewStub,
        naviStub: ViewStub
    ): T3AbsNaviView {
        // Produces the same views and hierarchy changes as attachNaviViewToStubs.
        return attachNaviViewToStubs(mapStub, naviStub)
    }

    override fun createStandaloneNaviView(context: Context): T3AbsNaviView {
        // Each call builds a new, separate TXNaviView with its own navigator stub.
        return createNaviView(context)
    }
}
