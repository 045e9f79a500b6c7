/*
 * Binds fragment_order_notify_list: a LinearLayout root with the same four views that
 * FragmentNotifyListBinding binds, found by img_select_all, ll_selectall_or_delete, tv_select_all
 * and tx_delete, plus an AppCompatTextView found by tv_notice_manage. inflate hands the new tree
 * to bind, which checks the five ids in order and only then casts the root and builds the holder.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;

public final class OrderNotifyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final RelativeLayout llSelectAllOrDelete;

  /**
   * Found only in this holder, not in FragmentNotifyListBinding; bind checks it third, between the
   * container and the select-all label.
   */
  @NonNull
  public final AppCompatTextView tvNoticeManage;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView txDelete;

  /**
   * Stores the views as given; only bind checks that each one exists.
   */
  public OrderNotifyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelectAll,
      @NonNull RelativeLayout llSelectAllOrDelete, @NonNull AppCompatTextView tvNoticeManage,
      @NonNull TextView tvSelectAll, @NonNull TextView txDelete) {
    this.rootView = rootView;
    this.imgSelectAll = imgSelectAll;
    this.llSelectAllOrDelete = llSelectAllOrDelete;
    this.tvNoticeManage = tvNoticeManage;
    this.tvSelectAll = tvSelectAll;
    this.txDelete = txDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root, which bind needs; a
    // supplied parent still provides LayoutParams, and the manual addView requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_order_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNotifyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_select_all;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_selectall_or_delete;
      RelativeLayout llSelectAllOrDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAllOrDelete == null) {
        break missingId;
      }

      id = R.id.tv_notice_manage;
      AppCompatTextView tvNoticeManage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeManage == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tx_delete;
      TextView txDelete = ViewBindings.findChildViewById(rootView, id);
      if (txDelete == null) {
        break missingId;
      }

      // A root that holds all five views but is not a LinearLayout passes every lookup and then
      // throws ClassCastException here.
      return new OrderNotifyListBinding((LinearLayout) rootView, imgSelectAll, llSelectAllOrDelete,
          tvNoticeManage, tvSelectAll, txDelete);
    }
    // For instance, if only tv_notice_manage is missing, the first two lookups succeed, id holds
    // R.id.tv_notice_manage at the break, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
