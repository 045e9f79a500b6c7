/*
 * Declares typed view handles and bindable variables for R.layout.layout_loading_error: an image,
 * an error text and a retry text view, plus an ErrorView and a click listener. Static inflate and
 * bind methods build an instance from that layout through ViewDataBinding. A concrete subclass
 * implements setError and setListener, which store the values and mark them for the next binding
 * pass.
 */
package com.t3.car.driver.base.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.t3.car.driver.base.lib.R;
import com.briletia.base.mvvm.pageloadcontrol.ErrorView;

public abstract class LayoutLoadingErrorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView retryButton;

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    @Bindable
    public ErrorView mError;

    /**
     * The views arrive already located by the subclass; _localFieldCount is the number of
     * observable slots the base class keeps.
     */
    public LayoutLoadingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView errorImage, TextView errorText, TextView retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }


    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Bindable
    public View.OnClickListener listener;



    @NonNull
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app's default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the view detached, so no parent layout
        // params are applied to its root.
        return ViewDataBinding.<LayoutLoadingErrorBinding>inflateInternal(inflater, R.layout.layout_loading_error, null, false, component);
    }
    @NonNull
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.<LayoutLoadingErrorBinding>inflateInternal(inflater, R.layout.layout_loading_error, root, attachToRoot, component);
    }
    public static LayoutLoadingErrorBinding bind(@NonNull View view) {
        // Uses the default component, the same as the one-argument inflate.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLoadingErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from layout_loading_error.
        return (LayoutLoadingErrorBinding)bind(component, view, R.layout.layout_loading_error);
    }
    @Nullable
    public ErrorView getError() {
        return mError;
    }
    public abstract void setError(@Nullable ErrorView Error);
}
