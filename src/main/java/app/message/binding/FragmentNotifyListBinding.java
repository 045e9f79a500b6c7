/*
 * Binds the fragment_notify_list layout: a LinearLayout root holding an image found by
 * img_select_all, a RelativeLayout found by ll_selectall_or_delete, and two text views found by
 * tv_select_all and tx_delete. inflate passes the new tree to bind, which checks those four ids in
 * order before casting the root. OrderNotifyListBinding looks up the same four ids and adds one
 * more.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;

public final class FragmentNotifyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectAll;

  /**
   * Found by the id ll_selectall_or_delete, which is not a plain snake-case form of this field's
   * name.
   */
  @NonNull
  public final RelativeLayout llSelectAllOrDelete;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView txDelete;

  public FragmentNotifyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelectAll,
      @NonNull RelativeLayout llSelectAllOrDelete, @NonNull TextView tvSelectAll,
      @NonNull TextView txDelete) {
    this.rootView = rootView;
    this.imgSelectAll = imgSelectAll;
    this.llSelectAllOrDelete = llSelectAllOrDelete;
    this.tvSelectAll = tvSelectAll;
    this.txDelete = txDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams during inflation. Attaching is done separately so
    // that bind always receives the inflated root, never the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.fragment_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyListBinding bind(@NonNull View rootView) {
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

      return new FragmentNotifyListBinding((LinearLayout) rootView, imgSelectAll, llSelectAllOrDelete,
          tvSelectAll, txDelete);
    }
    // The id assigned last before the break names the missing view; for example, a layout without
    // tx_delete gives a message ending in its package:id/tx_delete name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
