/*
 * Builds AMap-based navigation views for NaviFactory, each as a pair: an inner SDK view held by an
 * outer container, which is returned as T3AbsNaviView. A plain AMapNaviView goes in a GDNaviView,
 * and an SCTXNaviView goes in a GDSCTXNaviView. A pair is either created detached, with the inner
 * view filling the container, or swapped into two ViewStubs, taking each stub's index, layout
 * params and id. setNaviView links the container to its inner view before the container is
 * returned.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import com.amap.api.navi.AMapNaviView
import com.amap.sctx.SCTXNaviView
import com.briletia.driver.map.navi.GDNaviEngine
import com.briletia.driver.map.navi.GDNaviView
import com.briletia.driver.map.navi.GDSCTXNaviView
import com.briletia.driver.map.navi.NaviEngine
import com.briletia.driver.map.navi.T3AbsNaviView

class NaviViewCreatorImpl : NaviFactory {

    /**
     * Adding at index 0 puts the map beneath any other children of the container in drawing order.
     */
    override fun createNaviView(context: Context): T3AbsNaviView {
        val amapContainer = GDNaviView(context)
        val amapNaviView = AMapNaviView(context)
        amapContainer.addView(
            amapNaviView,
            0,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        amapContainer.setNaviView(amapNaviView)
        return amapContainer
    }

    override fun createNaviEngine(context: Context): NaviEngine {
        // Only the application context is handed to the engine, not the one passed in.
        return GDNaviEngine(context.applicationContext)
    }

    /**
     * Replaces mapStub with an AMapNaviView and naviStub with a GDNaviView. The map view is not
     * made a child of the container; the two are linked only through setNaviView, so the stubs may
     * sit in different parents. Both stubs must still be attached, since their parents are cast to
     * ViewGroup.
     */
    override fun attachNaviViewToStubs(mapStub: ViewStub, naviStub: ViewStub): T3AbsNaviView {
        val context: Context = mapStub.context
        val amapViewParent = mapStub.parent as ViewGroup
        val amapOuterParent = naviStub.parent as ViewGroup
        val viewId = mapStub.id
        val outerId = naviStub.id
        // map view
        val amap = AMapNaviView(context)
        amap.id = viewId
        val index = amapViewParent.indexOfChild(mapStub)
        // removeViewInLayout skips the layout request; the addView that follows requests one.
        amapViewParent.removeViewInLayout(mapStub)
        val oldParams = mapStub.layoutParams
        if (oldParams != null) {
            amapViewParent.addView(amap, index, oldParams)
        } else {
            amapViewParent.addView(amap, index)
        }
        // amap container
        val container = GDNaviView(context)
        container.id = outerId
        val outerIndex = amapOuterParent.indexOfChild(naviStub)
        amapOuterParent.removeViewInLayout(naviStub)
        val outerOldParams = naviStub.layoutParams
        if (outerOldParams != null) {
            amapOuterParent.addView(container, outerIndex, outerOldParams)
        } else {
            amapOuterParent.addView(container, outerIndex)
        }
        container.setNaviView(amap)
        return container
    }

    /**
     * Same stub swap as attachNaviViewToStubs, but with an SCTXNaviView inside a GDSCTXNaviView.
     */
    override fun inflateNaviViewInStubs(mapStub: ViewStub, naviStub: ViewStub): T3AbsNaviView {
        val context: Context = mapStub.context
        val amapViewParent = mapStub.parent as ViewGroup
        val amapOuterParent = naviStub.parent as ViewGroup
        val viewId = mapStub.id
        val outerId = naviStub.id
        // map view
        val amap = SCTXNaviView(context)
        amap.id = viewId
        val index = amapViewParent.indexOfChild(mapStub)
        amapViewParent.removeViewInLayout(mapStub)
        val oldParams = mapStub.layoutParams
        if (oldParams != null) {
            amapViewParent.addView(amap, index, oldParams)
        } else {
            amapViewParent.addView(amap, index)
        }
        // amap container
        val container = GDSCTXNaviView(context)
        container.id = outerId
        val outerIndex = amapOuterParent.indexOfChild(naviStub)
        amapOuterParent.removeViewInLayout(naviStub)
        val outerOldParams = naviStub.layoutParams
        if (outerOldParams != null) {
            amapOuterParent.addView(container, outerIndex, outerOldParams)
        } else {
            amapOuterParent.addView(container, outerIndex)
        }
        container.setNaviView(amap)
        return container
    }

    /**
     * Detached SCTX pair, with the inner view filling the container as in createNaviView.
     */
    override fun createStandaloneNaviView(context: Context): T3AbsNaviView {
        val container = GDSCTXNaviView(context)
        val navi = SCTXNaviView(context)
        container.addView(
            navi,
            0,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        container.setNaviView(navi)
        return container
    }

}
