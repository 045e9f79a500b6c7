// Stand-in for the Tencent navigation SDK's NavigatorLayerView (not served): base of the navigation UI layers
// that lie over the navigator map. A FrameLayout that keeps the panels given to registerView: all of them in
// navEventObservers and dayNightModeObservers (a dispatch reaches the panels of the given listener type),
// the NavModeListener panels in navModeObservers, and the RouteItem and SimpleConfigurableLinearLayout panels,
// which also get the navigation map the layer is given (onMapApiInjected, null when taken away). The layer itself is bound to a navigator and
// hands out its view (itself, unless a layer hands out another).
package com.tencent.navix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorViewLayer;
import com.tencent.navix.core.common.observers.ObserverList;
import com.tencent.navix.core.map.NavMapApi;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.RouteItem;
import com.tencent.navix.ui.internal.SimpleConfigurableLinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NavigatorLayerView<T extends Navigator> extends FrameLayout implements NavigatorViewLayer {
    protected final ObserverList<Object> navEventObservers = new ObserverList<>();
    protected final ObserverList<Object> dayNightModeObservers = new ObserverList<>();
    protected final List<NavModeListener> navModeObservers = new CopyOnWriteArrayList<>();
    private final List<RouteItem> routeItems = new CopyOnWriteArrayList<>();
    private final List<SimpleConfigurableLinearLayout> configurableItems = new CopyOnWriteArrayList<>();
    protected NavMapApi mapPrivateApi;

    public NavigatorLayerView(Context context) {
        super(context);
    }

    public NavigatorLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigatorLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void registerView(View view) {
        if (view == null) {
            return;
        }
        navEventObservers.addObserver(view);
        dayNightModeObservers.addObserver(view);
        if (view instanceof NavModeListener && !navModeObservers.contains(view)) {
            navModeObservers.add((NavModeListener) view);
        }
        if (view instanceof RouteItem && !routeItems.contains(view)) {
            routeItems.add((RouteItem) view);
            ((RouteItem) view).onMapApiInjected(mapPrivateApi);
        }
        if (view instanceof SimpleConfigurableLinearLayout && !configurableItems.contains(view)) {
            configurableItems.add((SimpleConfigurableLinearLayout) view);
            ((SimpleConfigurableLinearLayout) view).onMapApiInjected(mapPrivateApi);
        }
    }

    public void onMapApiInjected(NavMapApi mapApi) {
        mapPrivateApi = mapApi;
        for (RouteItem item : routeItems) {
            item.onMapApiInjected(mapApi);
        }
        for (SimpleConfigurableLinearLayout item : configurableItems) {
            item.onMapApiInjected(mapApi);
        }
    }

    public View getView() {
        return this;
    }

    public abstract void onViewBound(T navigator);

    public abstract void onViewUnBound();
}
