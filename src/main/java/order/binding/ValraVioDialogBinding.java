/*
 * Binds dialog_navi_report, a LinearLayout dialog with back and report buttons, a text entry with
 * a count label, a selectable item row and several LinearLayout option groups. inflate builds the
 * tree, and bind resolves seventeen children by ID in the order the fields are declared, throwing
 * at the first one that is absent. A successful bind therefore means every field is non-null.
 * Several field names do not match their layout IDs or types, so check the lookup lines rather
 * than the field names when changing the layout.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class ValraVioDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is bound to R.id.btn_back. The tv prefix of the field name does not appear in the
   * layout ID, and the same applies to tvBtnBack's sibling tvBtnReport.
   */
  @NonNull
  public final TextView tvBtnBack;

  @NonNull
  public final TextView tvBtnReport;

  @NonNull
  public final EditText editReportContent;

  @NonNull
  public final FrameLayout flReportContent;

  @NonNull
  public final ImageView ivSelectItem;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llForbitStop;

  @NonNull
  public final LinearLayout llItemPanel;

  @NonNull
  public final LinearLayout llPassengerOff;

  @NonNull
  public final LinearLayout llPassengerOn;

  @NonNull
  public final LinearLayout llRoadReport;

  /**
   * Despite its rl prefix, this field is an ImageView. The view with ID rl_close_dialog must be an
   * ImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView rlCloseDialog;

  @NonNull
  public final RelativeLayout rlSelectItem;

  @NonNull
  public final TextView tvCurrLocation;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvReportCount;

  @NonNull
  public final TextView tvSelectItem;

  public ValraVioDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtnBack,
      @NonNull TextView tvBtnReport, @NonNull EditText editReportContent,
      @NonNull FrameLayout flReportContent, @NonNull ImageView ivSelectItem,
      @NonNull LinearLayout llBtns, @NonNull LinearLayout llForbitStop,
      @NonNull LinearLayout llItemPanel, @NonNull LinearLayout llPassengerOff,
      @NonNull LinearLayout llPassengerOn, @NonNull LinearLayout llRoadReport,
      @NonNull ImageView rlCloseDialog, @NonNull RelativeLayout rlSelectItem,
      @NonNull TextView tvCurrLocation, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvReportCount, @NonNull TextView tvSelectItem) {
    this.rootView = rootView;
    this.tvBtnBack = tvBtnBack;
    this.tvBtnReport = tvBtnReport;
    this.editReportContent = editReportContent;
    this.flReportContent = flReportContent;
    this.ivSelectItem = ivSelectItem;
    this.llBtns = llBtns;
    this.llForbitStop = llForbitStop;
    this.llItemPanel = llItemPanel;
    this.llPassengerOff = llPassengerOff;
    this.llPassengerOn = llPassengerOn;
    this.llRoadReport = llRoadReport;
    this.rlCloseDialog = rlCloseDialog;
    this.rlSelectItem = rlSelectItem;
    this.tvCurrLocation = tvCurrLocation;
    this.tvDialogTitle = tvDialogTitle;
    this.tvReportCount = tvReportCount;
    this.tvSelectItem = tvSelectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValraVioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValraVioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is dialog_navi_report. bind checks only IDs and types, so any view tree
    // with these seventeen IDs of matching types would bind as well.
    View root = inflater.inflate(R.layout.dialog_navi_report, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValraVioDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Worked example: if ll_item_panel is absent, btn_back through ll_forbit_stop are found and id
    // becomes R.id.ll_item_panel. The break then skips the remaining nine lookups, and the message
    // names ll_item_panel.
    missingId: {
      id = R.id.btn_back;
      TextView tvBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBack == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView tvBtnReport = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReport == null) {
        break missingId;
      }

      id = R.id.edit_report_content;
      // The EditText is required like the rest. The binding only holds a reference: it neither
      // reads nor limits the text, and it does not update tvReportCount.
      EditText editReportContent = ViewBindings.findChildViewById(rootView, id);
      if (editReportContent == null) {
        break missingId;
      }

      id = R.id.fl_report_content;
      FrameLayout flReportContent = ViewBindings.findChildViewById(rootView, id);
      if (flReportContent == null) {
        break missingId;
      }

      id = R.id.iv_select_item;
      ImageView ivSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectItem == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.ll_forbit_stop;
      LinearLayout llForbitStop = ViewBindings.findChildViewById(rootView, id);
      if (llForbitStop == null) {
        break missingId;
      }

      id = R.id.ll_item_panel;
      LinearLayout llItemPanel = ViewBindings.findChildViewById(rootView, id);
      if (llItemPanel == null) {
        break missingId;
      }

      id = R.id.ll_passenger_off;
      LinearLayout llPassengerOff = ViewBindings.findChildViewById(rootView, id);
      if (llPassengerOff == null) {
        break missingId;
      }

      id = R.id.ll_passenger_on;
      LinearLayout llPassengerOn = ViewBindings.findChildViewById(rootView, id);
      if (llPassengerOn == null) {
        break missingId;
      }

      id = R.id.ll_road_report;
      LinearLayout llRoadReport = ViewBindings.findChildViewById(rootView, id);
      if (llRoadReport == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_select_item;
      RelativeLayout rlSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_curr_location;
      TextView tvCurrLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrLocation == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_count;
      TextView tvReportCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCount == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      // Seventeen child views plus the root are passed in constructor order. Swapping two
      // arguments of the same type, such as two TextViews, would still compile but bind them to
      // the wrong fields.
      return new ValraVioDialogBinding((LinearLayout) rootView, tvBtnBack, tvBtnReport,
          editReportContent, flReportContent, ivSelectItem, llBtns, llForbitStop, llItemPanel,
          llPassengerOff, llPassengerOn, llRoadReport, rlCloseDialog, rlSelectItem, tvCurrLocation,
          tvDialogTitle, tvReportCount, tvSelectItem);
    }
    // This is reached only through a break. id holds the last assigned lookup ID, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
