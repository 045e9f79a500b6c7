/*
 * Holds typed references to the five views of R.layout.view_bottom_popupwindow: the
 * ConstraintLayout root, title and content text, and cancel and confirm buttons. It declares no
 * bindable variables. Static inflate and bind factories create it through ViewDataBinding with the
 * default or a given component, so callers reach the views through these fields.
 */
package com.t3.car.driver.base.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.t3.car.driver.base.lib.R;

public abstract class ViewBottomPopupwindowBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout popupLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    /**
     * The views arrive already located by the subclass, in this order: cancel, confirm, root
     * layout, content, title.
     */
    public ViewBottomPopupwindowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelButton, AppCompatButton confirmButton, ConstraintLayout popupLayout, TextView contentText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.popupLayout = popupLayout;
        this.contentText = contentText;
        this.titleText = titleText;
    }


    @NonNull
    public static ViewBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app's default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, so no parent layout
        // params are applied to its root.
        return ViewDataBinding.<ViewBottomPopupwindowBinding>inflateInternal(inflater, R.layout.view_bottom_popupwindow, null, false, component);
    }
    @NonNull
    public static ViewBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.<ViewBottomPopupwindowBinding>inflateInternal(inflater, R.layout.view_bottom_popupwindow, root, attachToRoot, component);
    }
    public static ViewBottomPopupwindowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewBottomPopupwindowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from view_bottom_popupwindow.
        return (ViewBottomPopupwindowBinding)bind(component, view, R.layout.view_bottom_popupwindow);
    }
}
