/*
 * Gives typed access to the fragment_msg_center layout. The layout exposes no child view fields,
 * only a bindable MsgCenterViewModel slot. The static inflate and bind overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent(). The subclass supplies setViewModel.
 */
package com.briletia.car.driver.msglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterViewModel;

public abstract class FragmentMsgCenterBinding extends ViewDataBinding {
    @Bindable
    public MsgCenterViewModel mViewModel;

    /**
     * The constructor takes no view arguments, so the layout's contents can be reached only from
     * getRoot().
     */
    public FragmentMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached tree without parent layout params.
        return (FragmentMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_msg_center, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must not be null, because the tree is added to it.
        return (FragmentMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_msg_center, root, attachToRoot, component);
    }

    public static FragmentMsgCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMsgCenterBinding bind(@NonNull View view,
                                                @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_msg_center.
        return (FragmentMsgCenterBinding) ViewDataBinding.bind(component, view, R.layout.fragment_msg_center);
    }

    @Nullable
    public MsgCenterViewModel getViewModel() {
        // Returns null until setViewModel has stored a model.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MsgCenterViewModel viewModel);
}
