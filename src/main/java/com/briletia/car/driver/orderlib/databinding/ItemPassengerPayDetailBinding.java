/*
 * Declares the binding for one passenger payment detail row, holding a single bindable
 * CostItemsBean and a reference to the unit text view. Its inflate and bind overloads create or
 * attach a binding for item_passenger_pay_detail, and the plain ones forward with
 * DataBindingUtil's default component. The abstract setter leaves dirty marking and rebinding to
 * the subclass.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.BrivoLixDetailEntity;

public abstract class ItemPassengerPayDetailBinding extends ViewDataBinding {

    /**
     * Public field: assigning it directly bypasses setCostItem and so requests no rebind.
     */
    @Bindable
    public BrivoLixDetailEntity.CostItemsBean costItem;

    /**
     * Only this child view is exposed; the two text views filled from costItem are held privately
     * by the subclass.
     */
    @NonNull
    public final TextView unitView;

    public abstract void setCostItem(@Nullable BrivoLixDetailEntity.CostItemsBean costItem);

    @Nullable
    public BrivoLixDetailEntity.CostItemsBean getCostItem() {
        return costItem;
    }

    /**
     * unitView arrives already located in the inflated layout, and the constructor only stores it.
     */
    public ItemPassengerPayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView unitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unitView = unitView;
    }

    /**
     * Inflates detached, using the default component; the caller must attach the returned root.
     */
    @NonNull
    public static ItemPassengerPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPassengerPayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPassengerPayDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_passenger_pay_detail, null, false, component);
    }

    @NonNull
    public static ItemPassengerPayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPassengerPayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPassengerPayDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_passenger_pay_detail, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from item_passenger_pay_detail instead of inflating a new one.
     */
    public static ItemPassengerPayDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPassengerPayDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPassengerPayDetailBinding)bind(component, view, com.briletia.car.driver.orderlib.R.layout.item_passenger_pay_detail);
    }
}
