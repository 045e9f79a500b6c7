/*
 * Declares the binding for one order-list row. Public bindable fields hold one OrderListEntity and
 * six OnItemClickListener variables, and final fields hold the row's child views. The static
 * inflate and bind overloads create or attach a binding for the item_order_list_new layout. Each
 * plain overload forwards to a component-taking one, passing DataBindingUtil's default component.
 * The setters are abstract, so any dirty marking or rebind request comes from the subclass, while
 * the getters only return the current field values.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.OrderListEntity;

/**
 * Subclasses supply the setters; the shown subclass also computes the row's texts, visibility and
 * click wiring from these variables.
 */
public abstract class ItemOrderListNewBinding extends ViewDataBinding {

    /**
     * The bindable fields are public, so assigning one directly skips its setter and therefore any
     * dirty bit or rebind request. Use the setters when the row should refresh.
     */
    @Bindable
    public OnItemClickListener applyPaymentListener;
    @Bindable
    public OnItemClickListener callPassengerListener;
    @Bindable
    public OnItemClickListener changePriceListener;
    @Bindable
    public OnItemClickListener goDeptListener;
    @Bindable
    public OrderListEntity item;
    @Bindable
    public OnItemClickListener listener;
    @Bindable
    public OnItemClickListener remarkListener;

    @NonNull
    public final ConstraintLayout orderContainer;
    @NonNull
    public final ImageView arrowRightView;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final RelativeLayout timeLayout;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final TextView callView;
    @NonNull
    public final TextView changePriceView;
    @NonNull
    public final TextView endView;
    @NonNull
    public final TextView endLeftView;
    @NonNull
    public final TextView goDeptView;
    @NonNull
    public final TextView offlineCollectionLabelView;
    @NonNull
    public final TextView orderTypeView;
    @NonNull
    public final TextView paymentView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView rmbView;
    @NonNull
    public final TextView startView;
    @NonNull
    public final TextView startLeftView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    /**
     * Each abstract setter is paired with a getter that only returns the stored field. The setter
     * alone decides whether a change triggers a rebind.
     */
    public abstract void setApplyPaymentListener(@Nullable OnItemClickListener applyPaymentListener);

    @Nullable
    public OnItemClickListener getApplyPaymentListener() {
        return applyPaymentListener;
    }

    public abstract void setCallPassengerListener(@Nullable OnItemClickListener callPassengerListener);

    @Nullable
    public OnItemClickListener getCallPassengerListener() {
        return callPassengerListener;
    }

    public abstract void setChangePriceListener(@Nullable OnItemClickListener changePriceListener);

    @Nullable
    public OnItemClickListener getChangePriceListener() {
        return changePriceListener;
    }

    public abstract void setGoDeptListener(@Nullable OnItemClickListener goDeptListener);

    @Nullable
    public OnItemClickListener getGoDeptListener() {
        return goDeptListener;
    }

    public abstract void setItem(@Nullable OrderListEntity item);

    @Nullable
    public OrderListEntity getItem() {
        return item;
    }

    public abstract void setListener(@Nullable OnItemClickListener listener);

    @Nullable
    public OnItemClickListener getListener() {
        return listener;
    }

    public abstract void setRemarkListener(@Nullable OnItemClickListener remarkListener);

    @Nullable
    public OnItemClickListener getRemarkListener() {
        return remarkListener;
    }

    /**
     * The view parameters arrive in a fixed order that subclasses must match when passing located
     * views. Swapping two arguments of the same type, such as two TextViews, would silently wire
     * the wrong view to a field.
     */
    public ItemOrderListNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout orderContainer, ImageView arrowRightView, LinearLayout startLayout, RelativeLayout timeLayout, LinearLayout endLayout, ConstraintLayout priceLayout, TextView callView, TextView changePriceView, TextView endView, TextView endLeftView, TextView goDeptView, TextView offlineCollectionLabelView, TextView orderTypeView, TextView paymentView, TextView priceView, TextView rmbView, TextView startView, TextView startLeftView, TextView timeView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderContainer = orderContainer;
        this.arrowRightView = arrowRightView;
        this.startLayout = startLayout;
        this.timeLayout = timeLayout;
        this.endLayout = endLayout;
        this.priceLayout = priceLayout;
        this.callView = callView;
        this.changePriceView = changePriceView;
        this.endView = endView;
        this.endLeftView = endLeftView;
        this.goDeptView = goDeptView;
        this.offlineCollectionLabelView = offlineCollectionLabelView;
        this.orderTypeView = orderTypeView;
        this.paymentView = paymentView;
        this.priceView = priceView;
        this.rmbView = rmbView;
        this.startView = startView;
        this.startLeftView = startLeftView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component; the
     * caller must add the returned root view itself.
     */
    @NonNull
    public static ItemOrderListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates item_order_list_new and returns the binding for it, cast to
        // this type.
        return (ItemOrderListNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_order_list_new, null, false, component);
    }

    /**
     * With attachToRoot true the inflated root is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemOrderListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOrderListNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_order_list_new, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from item_order_list_new instead of inflating a new one.
     */
    public static ItemOrderListNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderListNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which layout the given view must come from.
        return (ItemOrderListNewBinding)bind(component, view, com.briletia.car.driver.orderlib.R.layout.item_order_list_new);
    }
}
