/*
 * Declares the typed binding for the fragment_new_order_list layout: it holds the go-top image,
 * the order RecyclerView and the count text, plus the bindable NewOrderListViewModel. All the
 * static inflate and bind methods end in ViewDataBinding with this layout's resource id, and the
 * concrete subclass supplies setViewModel and the refresh logic.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.car.driver.order.list.NewOrderListViewModel;

public abstract class FragmentNewOrderListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnGoTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
   * supplied.
   */
  @Bindable
  public NewOrderListViewModel mViewModel;

  public FragmentNewOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnGoTop, RecyclerView recyclerView, AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoTop = btnGoTop;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
  }

  /**
   * Implemented by the subclass, which records the model and schedules a rebind so the views pick
   * it up.
   */
  public abstract void setViewModel(@Nullable NewOrderListViewModel viewModel);

  @Nullable
  public NewOrderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated tree is added
    // to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewOrderListBinding>inflateInternal(inflater, com.briletia.car.driver.orderlib.R.layout.fragment_new_order_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentNewOrderListBinding>inflateInternal(inflater, com.briletia.car.driver.orderlib.R.layout.fragment_new_order_list, null, false, component);
  }

  public static FragmentNewOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_new_order_list layout; the result is cast to this
    // type.
    return (FragmentNewOrderListBinding)ViewDataBinding.bind(component, view, com.briletia.car.driver.orderlib.R.layout.fragment_new_order_list);
  }
}
