/*
 * Gives typed access to the activity_msg_center layout: its header, tab strip and pager views,
 * plus one bindable MsgCenterViewModel slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component parameter fill in DataBindingUtil.getDefaultComponent(). The concrete
 * subclass finds the three views, passes them through the constructor and decides what
 * setViewModel does.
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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterViewModel;
import com.briletia.lib.view.HeadView;

public abstract class ActivityMsgCenterBinding extends ViewDataBinding {
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final XTabLayout xTabLayout;
    /**
     * Null until setViewModel assigns it, and getViewModel returns it as stored.
     */
    @Bindable
    public MsgCenterViewModel mViewModel;

    /**
     * The views arrive already located in the inflated tree. They are kept in final fields, so
     * they stay fixed for the life of this binding object.
     */
    public ActivityMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadView headView, ViewPager viewPager, XTabLayout xTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headView = headView;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }

    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree, so no parent's layout
        // params are applied. Use the root overload when the view must size itself against a
        // container.
        return (ActivityMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_msg_center, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root immediately. With false, root
        // only supplies layout params.
        return (ActivityMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_msg_center, root, attachToRoot, component);
    }

    public static ActivityMsgCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgCenterBinding bind(@NonNull View view,
                                                @Nullable Object component) {
        // The cast holds only for a view inflated from activity_msg_center.
        return (ActivityMsgCenterBinding) ViewDataBinding.bind(component, view, R.layout.activity_msg_center);
    }

    @Nullable
    public MsgCenterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MsgCenterViewModel viewModel);
}
