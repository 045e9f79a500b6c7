/*
 * Gives typed access to the views of the adapter_more_actions_menu_layout layout: a LinearLayout
 * root holding two ImageViews, three TextViews, a RecyclerView and two plain Views. Both inflate
 * methods hand the inflated root to bind. bind checks each child id in order, constructs the
 * binding only when all are present and throws otherwise.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class MoreActionsMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactUser;

  @NonNull
  public final ImageView ivOneKeyReport;

  /**
   * Bound only; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rvOrderMenu;

  /**
   * spaceView and vDivideLine are typed as View, so their lookups fail only when the id is absent,
   * never on class.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvContactUser;

  @NonNull
  public final TextView tvMenuTypeTitle;

  @NonNull
  public final TextView tvOneKeyReport;

  @NonNull
  public final View vDivideLine;

  /**
   * Copies the views with no checks; several parameters share a type (two ImageView, three
   * TextView, two View), so swapped arguments compile unnoticed.
   */
  public MoreActionsMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContactUser,
      @NonNull ImageView ivOneKeyReport, @NonNull RecyclerView rvOrderMenu,
      @NonNull View spaceView, @NonNull TextView tvContactUser, @NonNull TextView tvMenuTypeTitle,
      @NonNull TextView tvOneKeyReport, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivContactUser = ivContactUser;
    this.ivOneKeyReport = ivOneKeyReport;
    this.rvOrderMenu = rvOrderMenu;
    this.spaceView = spaceView;
    this.tvContactUser = tvContactUser;
    this.tvMenuTypeTitle = tvMenuTypeTitle;
    this.tvOneKeyReport = tvOneKeyReport;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns this layout's root even when parent is
    // given, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_more_actions_menu_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return MoreActionsMenuBinding.bind(root);
  }

  @NonNull
  public static MoreActionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActionsMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_contact_user;
      ImageView ivContactUser = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUser == null) {
        break missingId;
      }

      id = R.id.iv_one_key_report;
      ImageView ivOneKeyReport = ViewBindings.findChildViewById(rootView, id);
      if (ivOneKeyReport == null) {
        break missingId;
      }

      id = R.id.rv_order_menu;
      RecyclerView rvOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderMenu == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_contact_user;
      TextView tvContactUser = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUser == null) {
        break missingId;
      }

      id = R.id.tv_menu_type_title;
      TextView tvMenuTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_key_report;
      TextView tvOneKeyReport = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyReport == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Runs only when all eight lookups have succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new MoreActionsMenuBinding((LinearLayout) rootView, ivContactUser, ivOneKeyReport,
          rvOrderMenu, spaceView, tvContactUser, tvMenuTypeTitle, tvOneKeyReport, vDivideLine);
    }
    // With iv_contact_user present and iv_one_key_report absent, the second break leaves id at
    // R.id.iv_one_key_report, so the message names that id and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
