/*
 * Declares the view handle and bindable LoadingView variable for R.layout.layout_loading_loading.
 * Static inflate and bind factories create the binding through ViewDataBinding, with either the
 * default or a given component. The only view exposed is ivLoading, and setLoading is left to a
 * concrete subclass.
 */
package com.t3.car.driver.base.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.t3.car.driver.base.lib.R;
import com.briletia.base.mvvm.pageloadcontrol.LoadingView;

public abstract class LayoutLoadingLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoading;

    @Nullable
    public LoadingView getLoading() {
        return loading;
    }

    /**
     * ivLoading arrives already located by the subclass; _localFieldCount is passed through to the
     * base class.
     */
    public LayoutLoadingLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
    }
    public abstract void setLoading(@Nullable LoadingView loading);

    @Bindable
    public LoadingView loading;


    @NonNull
    public static LayoutLoadingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app's default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLoadingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, so no parent layout
        // params are applied.
        return ViewDataBinding.<LayoutLoadingLoadingBinding>inflateInternal(inflater, R.layout.layout_loading_loading, null, false, component);
    }
    @NonNull
    public static LayoutLoadingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLoadingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.<LayoutLoadingLoadingBinding>inflateInternal(inflater, R.layout.layout_loading_loading, root, attachToRoot, component);
    }
    public static LayoutLoadingLoadingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLoadingLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from layout_loading_loading.
        return (LayoutLoadingLoadingBinding)bind(component, view, R.layout.layout_loading_loading);
    }
}
