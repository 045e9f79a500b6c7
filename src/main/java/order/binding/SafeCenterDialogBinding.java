/*
 * A view binding for the safe-center dialog layout that holds typed references to its root
 * LinearLayout and ten child views. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up every child by ID and builds the binding only if all of them are found. If
 * one is missing, it throws a NullPointerException naming that ID's resource.
 */
package order.binding;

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

import com.briletia.car.driver.orderlib.R;

/**
 * 安全中心弹窗布局
 */
public final class SafeCenterDialogBinding implements ViewBinding {
  @NonNull 
  public final LinearLayout rootLayout;
  
  /**
   * 关闭按钮
   */
  @NonNull 
  public final ImageView closeButton;
  
  @NonNull 
  public final View safeCenterInnerArea;
  
  @NonNull 
  public final View safeCenter110Area;
  
  /**
   * 安全中心副标题
   */
  @NonNull 
  public final TextView safeCenterSubTitle;
  
  /**
   * 安全中心标题
   */
  @NonNull 
  public final TextView safeCenterTitle;
  
  @NonNull 
  public final TextView safe110Title;
  
  @NonNull 
  public final TextView safeAlarmTitle;
  
  @NonNull 
  public final RelativeLayout topLayout;
  
  @NonNull 
  public final RelativeLayout rlSafe110;
  
  @NonNull 
  public final RelativeLayout rlSafeAlarm;

  /**
   * The parameter order differs from the field declaration order, so bind must pass the arguments
   * in exactly this sequence. Swapping two views of the same type would compile but wire them to
   * the wrong fields.
   */
  public SafeCenterDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout rlSafe110, @NonNull RelativeLayout rlSafeAlarm,
      @NonNull TextView safe110Title, @NonNull TextView safeAlarmTitle,
      @NonNull View safeCenter110Area, @NonNull View safeCenterInnerArea,
      @NonNull ImageView closeButton, @NonNull RelativeLayout topLayout,
      @NonNull TextView safeCenterSubTitle, @NonNull TextView safeCenterTitle) {
    this.rootLayout = rootLayout;
    this.rlSafe110 = rlSafe110;
    this.rlSafeAlarm = rlSafeAlarm;
    this.safe110Title = safe110Title;
    this.safeAlarmTitle = safeAlarmTitle;
    this.safeCenter110Area = safeCenter110Area;
    this.safeCenterInnerArea = safeCenterInnerArea;
    this.closeButton = closeButton;
    this.topLayout = topLayout;
    this.safeCenterSubTitle = safeCenterSubTitle;
    this.safeCenterTitle = safeCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SafeCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, and attaching is done with addView
    // below. This keeps root as the inflated layout itself, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.dailog_safe_center_ui, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeCenterDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Each step assigns
    // id before its lookup, so after a break, id still holds the ID that was not found.
    missingId: {
      id = R.id.key_rl_safe_110;
      RelativeLayout rlSafe110 = ViewBindings.findChildViewById(rootView, id);
      if (rlSafe110 == null) {
        break missingId;
      }

      id = R.id.key_rl_safe_alarm;
      RelativeLayout rlSafeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rlSafeAlarm == null) {
        break missingId;
      }

      id = R.id.key_safe_110_title;
      TextView safe110Title = ViewBindings.findChildViewById(rootView, id);
      if (safe110Title == null) {
        break missingId;
      }

      id = R.id.key_safe_alarm_title;
      TextView safeAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeAlarmTitle == null) {
        break missingId;
      }

      id = R.id.key_safe_center_110_area;
      View safeCenter110Area = ViewBindings.findChildViewById(rootView, id);
      if (safeCenter110Area == null) {
        break missingId;
      }

      id = R.id.key_safe_center_inner_area;
      View safeCenterInnerArea = ViewBindings.findChildViewById(rootView, id);
      if (safeCenterInnerArea == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_safe_center_sub_title;
      TextView safeCenterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeCenterSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_safe_center_title;
      TextView safeCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeCenterTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout. A root of any other type throws ClassCastException here,
      // after all the child lookups have passed.
      return new SafeCenterDialogBinding((LinearLayout) rootView, rlSafe110, rlSafeAlarm,
          safe110Title, safeAlarmTitle, safeCenter110Area, safeCenterInnerArea, closeButton,
          topLayout, safeCenterSubTitle, safeCenterTitle);
    }
    // The numeric ID is turned into its resource name so the exception message shows a readable
    // identifier for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
