/*
 * Gives typed access to the item_msg_center row layout: eleven id-tagged views and one bindable
 * MsgCenterEntity slot. The static inflate and bind overloads call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). The view fields are set once through the constructor. The
 * subclass decides what setEntity does, so filling the row with entity data depends on the code
 * that holds this binding.
 */
package com.briletia.car.driver.msglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterEntity;

public abstract class ItemMsgCenterBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Hiding this one
     * view hides those views as a unit.
     */
    @NonNull
    public final Group groupGoDetail;
    @NonNull
    public final ImageView ivMsgType;
    /**
     * Declared as AppCompatImageView, while the other image fields are plain ImageView.
     */
    @NonNull
    public final AppCompatImageView ivNew;
    @NonNull
    public final ImageView ivRightMore;
    @NonNull
    public final TextView tvGoMsgDetail;
    /**
     * Declared as View, not TextView, so text methods are not available on this field without a
     * cast.
     */
    @NonNull
    public final View tvIndicator;
    @NonNull
    public final TextView tvMsgTime;
    @NonNull
    public final TextView tvMsgTitle;
    @NonNull
    public final TextView tvMsgType;
    @NonNull
    public final TextView tvOrderMsgDesc;
    /**
     * A plain View with no text or image API exposed.
     */
    @NonNull
    public final View vMiddleSplitLine;
    /**
     * Null until setEntity assigns it.
     */
    @Bindable
    public MsgCenterEntity mEntity;

    /**
     * Parameters follow alphabetical field order, not the slot order of the id table. A subclass
     * must pass its views in exactly this sequence, or the fields are swapped or the casts fail.
     */
    public ItemMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, Group groupGoDetail, ImageView ivMsgType, AppCompatImageView ivNew, ImageView ivRightMore, TextView tvGoMsgDetail, View tvIndicator, TextView tvMsgTime, TextView tvMsgTitle, TextView tvMsgType, TextView tvOrderMsgDesc, View vMiddleSplitLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupGoDetail = groupGoDetail;
        this.ivMsgType = ivMsgType;
        this.ivNew = ivNew;
        this.ivRightMore = ivRightMore;
        this.tvGoMsgDetail = tvGoMsgDetail;
        this.tvIndicator = tvIndicator;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
        this.tvMsgType = tvMsgType;
        this.tvOrderMsgDesc = tvOrderMsgDesc;
        this.vMiddleSplitLine = vMiddleSplitLine;
    }

    @NonNull
    public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the list parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, layout params from the row's root attributes are not applied.
        return (ItemMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_center, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_center, root, attachToRoot, component);
    }

    public static ItemMsgCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMsgCenterBinding bind(@NonNull View view,
                                            @Nullable Object component) {
        // The cast holds only for a view inflated from item_msg_center.
        return (ItemMsgCenterBinding) ViewDataBinding.bind(component, view, R.layout.item_msg_center);
    }

    @Nullable
    public MsgCenterEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable MsgCenterEntity entity);
}
