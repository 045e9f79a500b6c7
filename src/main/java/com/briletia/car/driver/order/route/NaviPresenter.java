package com.briletia.car.driver.order.route;

import com.briletia.base.mvp.BasePresenter;

/**
 * Presenter of NaviActivity. The page plans and runs the navigation itself, so the presenter only
 * ties the activity to the presenter lifecycle.
 */
public class NaviPresenter extends BasePresenter<NaviActivity> {

    public NaviPresenter(NaviActivity activity) {
        super(activity);
    }
}
