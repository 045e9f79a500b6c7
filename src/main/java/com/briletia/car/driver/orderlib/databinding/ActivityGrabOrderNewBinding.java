/*
 * Binds the activity_grab_order_new layout to a GrabDialogViewModel. Every static inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and
 * the result is cast to this abstract type, so whatever binding the layout resolves to must extend
 * it. The view model is held in a public field that subclasses fill through the abstract setter
 * and that the getter reads back.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.grab.GrabDialogViewModel;
import com.briletia.car.driver.orderlib.R;

public abstract class ActivityGrabOrderNewBinding extends ViewDataBinding {
    @Bindable
    public GrabDialogViewModel mGrabDialogViewModel;

    public ActivityGrabOrderNewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null; each implementation decides whether storing the model also schedules a rebind.
     */
    public abstract void setGrabDialogViewModel(@Nullable GrabDialogViewModel dialogViewModel);

    @Nullable
    public GrabDialogViewModel getGrabDialogViewModel() {
        return mGrabDialogViewModel;
    }

    @NonNull
    public static ActivityGrabOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component and goes through the deprecated overload with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGrabOrderNewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGrabOrderNewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // A null root with attachToRoot false returns the inflated view detached, with no parent
        // layout params applied.
        return (ActivityGrabOrderNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_grab_order_new, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGrabOrderNewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGrabOrderNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_grab_order_new, root, attachToRoot, component);
    }

    public static ActivityGrabOrderNewBinding bind(@NonNull View view) {
        // The view must come from activity_grab_order_new, since the result of
        // ViewDataBinding.bind is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGrabOrderNewBinding bind(@NonNull View view,
                                             @Nullable Object component) {
        return (ActivityGrabOrderNewBinding) ViewDataBinding.bind(component, view, R.layout.activity_grab_order_new);
    }
}
