/*
 * Exposes the views of fragment_bill_detail_new and holds a BillDetailViewModel for data binding.
 * The views cover income, reward and passenger pay lists, totals, and bill rule text and image. A
 * subclass supplies them through the constructor, which stores each in a final public field. The
 * static factories inflate or bind by this layout id and cast the result to this type. The view
 * model sits in a public field that the abstract setter fills and the getter returns, null until
 * set.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.car.driver.order.bill.detail.BillDetailViewModel;
import com.briletia.car.driver.orderlib.R;

public abstract class FragmentBillDetailNewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView billRuleImage;

    /**
     * Six sections; detailLayout is filled from the constructor parameter named detailView.
     */
    @NonNull
    public final ConstraintLayout detailLayout, passengerLayout, totalLayout, incomeDetailListLayout, rewardDetailListLayout, passengerPayLayout;

    /**
     * Three lists; this class sets no adapter or layout manager on them.
     */
    @NonNull
    public final RecyclerView incomeDetailRecyclerView, rewardDetailRecyclerView, passengerPayRecyclerView;

    @NonNull
    public final TextView billRuleText, driverProportionText;

    @NonNull
    public final TextView orderAwardText, orderIncomeText, totalIncomeText;

    /**
     * Null until a subclass's setBillDetailViewModel stores a model.
     */
    @Bindable
    public BillDetailViewModel mBillDetailViewModel;

    /**
     * Parameters are grouped by view type, in a different order from the field declarations.
     * Because several parameters share a type, a caller that swaps two of them still compiles but
     * fills the wrong fields, for example passengerPayLayout passed in the rewardDetailListLayout
     * position. All 15 views are stored as given, with no null checks.
     */
    public FragmentBillDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout detailView, ConstraintLayout incomeDetailListLayout, ConstraintLayout passengerLayout, ConstraintLayout passengerPayLayout,ConstraintLayout rewardDetailListLayout,ConstraintLayout totalLayout,ImageView billRuleImage, RecyclerView incomeDetailRecyclerView, RecyclerView passengerPayRecyclerView,RecyclerView rewardDetailRecyclerView, TextView billRuleText, TextView driverProportionText, TextView orderAwardText,TextView orderIncomeText,TextView totalIncomeText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.detailLayout = detailView;
        this.incomeDetailListLayout = incomeDetailListLayout;
        this.passengerLayout = passengerLayout;
        this.passengerPayLayout = passengerPayLayout;
        this.rewardDetailListLayout = rewardDetailListLayout;
        this.totalLayout = totalLayout;
        this.incomeDetailRecyclerView = incomeDetailRecyclerView;
        this.billRuleImage = billRuleImage;
        this.passengerPayRecyclerView = passengerPayRecyclerView;
        this.rewardDetailRecyclerView = rewardDetailRecyclerView;
        this.billRuleText = billRuleText;
        this.driverProportionText = driverProportionText;
        this.orderAwardText = orderAwardText;
        this.orderIncomeText = orderIncomeText;
        this.totalIncomeText = totalIncomeText;

    }

    /**
     * Accepts null; implementations decide whether assigning the model schedules a rebind.
     */
    public abstract void setBillDetailViewModel(@Nullable BillDetailViewModel billDetailViewModel);

    @Nullable
    public BillDetailViewModel getBillDetailViewModel() {
        return mBillDetailViewModel;
    }

    @NonNull
    public static FragmentBillDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBillDetailNewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBillDetailNewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view with no parent layout params
        // applied.
        return (FragmentBillDetailNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bill_detail_new, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentBillDetailNewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root.
        return (FragmentBillDetailNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bill_detail_new, root, attachToRoot, component);
    }

    public static FragmentBillDetailNewBinding bind(@NonNull View view) {
        // The view must come from fragment_bill_detail_new, since the bound result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBillDetailNewBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        return (FragmentBillDetailNewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bill_detail_new);
    }
}
