/*
 * Lists the states a draggable route view can be in; nothing here enforces the moves between them.
 */
package com.briletia.car.driver.order.widget;

public enum RouteViewState {
    EXPANDED,                // 完全展开
    COLLAPSED,               // 完全折叠
    HIDDEN,                  // 隐藏状态
    DRAGGING                 // 正在拖拽中
}
