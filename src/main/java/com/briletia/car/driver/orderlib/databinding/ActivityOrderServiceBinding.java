/*
 * Binds activity_order_service to an OrderServiceViewModel and exposes five of its views as final
 * fields: a network status view, a fragment container, a head view, the main ConstraintLayout and
 * an order reward view. A subclass passes these views into the constructor, so callers reach them
 * without lookups. The static factories resolve the layout through ViewDataBinding and cast the
 * result to this type. The view model lives in a public field that the abstract setter fills and
 * the getter returns, null until set.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.order.routekt.OrderServiceViewModel;
import com.briletia.car.driver.order.widget.OrderRewardView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.HeadView;

public abstract class ActivityOrderServiceBinding extends ViewDataBinding {
    @NonNull
    public final View networkStatusView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final HeadView headView;

    /**
     * The layout root; the subclass passes bindings[0] here.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @Bindable
    public OrderServiceViewModel mOrderServiceViewModel;

    @NonNull
    public final OrderRewardView orderRewardView;

    /**
     * Views are stored exactly as passed, with no null checks, so the subclass's argument order
     * must match this parameter order.
     */
    public ActivityOrderServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, View clNetworkStatus, FrameLayout fragmentContainer, HeadView headView, ConstraintLayout mainView, OrderRewardView orderRewardView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.networkStatusView = clNetworkStatus;
        this.fragmentContainer = fragmentContainer;
        this.headView = headView;
        this.mainView = mainView;
        this.orderRewardView = orderRewardView;
    }
    /**
     * Accepts null; implementations decide whether a rebind follows.
     */
    public abstract void setOrderServiceViewModel(@Nullable OrderServiceViewModel orderServiceViewModel);

    @Nullable
    public OrderServiceViewModel getOrderServiceViewModel() {
        return mOrderServiceViewModel;
    }

    @NonNull
    public static ActivityOrderServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached, so no parent layout params
        // are applied.
        return (ActivityOrderServiceBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.activity_order_service, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityOrderServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root.
        return (ActivityOrderServiceBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.activity_order_service, root, attachToRoot, component);
    }

    public static ActivityOrderServiceBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must come from activity_order_service.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderServiceBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        return (ActivityOrderServiceBinding) ViewDataBinding.bind(component, view, R.layout.activity_order_service);
    }
}
