/*
 * Holds the single active map scene and moves between scenes. Each enter method builds a scene for
 * the order and passes it to switchScene, which exits the old scene, enters the new one and then
 * applies the no-worry visibility rule to it.
 */
package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.view.View
import com.amap.api.navi.model.AMapNaviPath
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.amap.AMapManager
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.utils.logMessage

class SceneManager(
  var contentView: View,
  var aMapManager: AMapManager
) {

  var currentScene: MapScene? = null
    private set

  /**
   * currentScene changes only after onEnter returns, so during onEnter it still points at the old
   * scene. Visibility is updated last so that it reaches the new scene.
   */
  private fun switchScene(scene: MapScene, orderBean: OrderBean) {
    if (currentScene != null) {
      currentScene?.onExit(this)
    }
    scene.onEnter(this)
    currentScene = scene
    updateSceneVisibility(orderBean)
  }

  /**
   * currentScene keeps pointing at the exited scene, so the next switchScene calls onExit on it
   * again.
   */
  fun exitCurrentScene() {
    currentScene?.onExit(this)
  }

  /**
   * departTime is used, or arrTimestamp when departTime is 0, and a null or 0 result changes
   * nothing. With typeTime 1, hide is true when the no-worry card is not in effect at that time,
   * and any other typeTime hides. For example, departTime 0, a nonzero arrTimestamp and typeTime 2
   * lead to onVisibilityChanged(true).
   */
  fun updateSceneVisibility(orderBean: OrderBean?) {
    var pickTime = orderBean?.departTime
    if (orderBean == null || (pickTime != null && pickTime == 0L)) {
      pickTime = orderBean?.arrTimestamp
    }
    logMessage("接单时间： $pickTime, 当前场景：$currentScene")
    if (pickTime != null && pickTime != 0L) {
      if (orderBean?.typeTime == 1) {
        currentScene?.onVisibilityChanged(!BaseApp.getBaseApp().getAppComponent().getNoWorryCardSource()
          .isNoWorryCardEffective(pickTime, orderBean.expandBizLine))
      } else {
        currentScene?.onVisibilityChanged(true)
      }
    }
  }

  /**
   * A null context or order is ignored, and the current scene stays as it is.
   */
  fun enterPendingScene(context: Context?, order: OrderBean?) {
    if (context != null && order != null) {
      switchScene(OrderPendingScene(context, order), order)
    }

  }

  fun enterPickUpScene(context: Context?, order: OrderBean?, reporter: Reporter?) {
    if (context != null && order != null) {
      switchScene(OrderPickUpScene(context, order, reporter), order)
    }
  }

  fun enterRoamingScene(context: Context?, order: OrderBean?) {
    if (context != null && order != null) {
      switchScene(OrderRoamingScene(context, order), order)
    }
  }

  fun enterTransportScene(context: Context?, order: OrderBean?, reporter: Reporter?) {
    if (context != null && order != null) {
      switchScene(OrderTransportScene(context, order, reporter), order)
    }
  }

  fun enterWaitScene(context: Context?, order: OrderBean?, reporter: Reporter?) {
    if (context != null && order != null) {
      switchScene(OrderWaitScene(context, order, reporter), order)
    }
  }

  interface Reporter {
    fun onReport(reportId: Int, naviPath: AMapNaviPath?, customArgs: Any?)

    fun onPrepared()

    fun onCompleted()

    fun onCancelled()

    companion object {
      const val REPORT_ID_1 = 1
      const val REPORT_ID_2 = 2
      const val REPORT_ID_3 = 3
    }
  }

}
