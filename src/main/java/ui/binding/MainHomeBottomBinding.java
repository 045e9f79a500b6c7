/*
 * Gives typed access to the fragment_main_home_bottom layout, whose root must be a LinearLayout.
 * The inflate variants create the layout detached and add it to a parent only on request. bind
 * then checks the root's type and finds seven descendants by ID. If a descendant is missing, a
 * NullPointerException names its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.WaveView;

/**
 * 首页主界面底部
 */
public final class MainHomeBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView. bind casts the root and stores it under both fields.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout listenerOrderLayout;

  @NonNull
  public final TextView onLineText;

  @NonNull
  public final TextView operationButton;

  @NonNull
  public final LinearLayout orderSetLayout;

  @NonNull
  public final LinearLayout workOffLayout;

  @NonNull
  public final LinearLayout workOnLayout;

  @NonNull
  public final WaveView waveView;

  public MainHomeBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listenerOrderLayout, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout orderSetLayout, @NonNull LinearLayout workOnLayout,
      @NonNull LinearLayout workOffLayout, @NonNull TextView onLineText,
      @NonNull TextView operationButton, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.listenerOrderLayout = listenerOrderLayout;
    this.orderSetLayout = orderSetLayout;
    this.workOnLayout = workOnLayout;
    this.workOffLayout = workOffLayout;
    this.onLineText = onLineText;
    this.operationButton = operationButton;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view with no parent, so no layout params are taken from a container.
   */
  @NonNull
  public static MainHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent. Otherwise parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static MainHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The views are inflated with attach set to false, so parent, when given, only supplies layout
    // params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main_home_bottom, parent, false);
    // addView appends root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_listener_order;
      LinearLayout listenerOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (listenerOrderLayout == null) {
        break missingId;
      }

      // The root itself serves as this layout, and the cast throws ClassCastException if the root
      // is not a LinearLayout. Since this runs after the first lookup, a missing ll_listener_order
      // is still reported first.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.ll_order_set;
      LinearLayout orderSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSetLayout == null) {
        break missingId;
      }

      id = R.id.ll_work_on;
      LinearLayout workOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (workOnLayout == null) {
        break missingId;
      }

      id = R.id.ll_workoff;
      LinearLayout workOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (workOffLayout == null) {
        break missingId;
      }

      id = R.id.tv_on_line;
      TextView onLineText = ViewBindings.findChildViewById(rootView, id);
      if (onLineText == null) {
        break missingId;
      }

      id = R.id.tv_opeation_btn;
      TextView operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.wv_bg;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // All seven lookups have succeeded here. The root is cast again for the rootView parameter,
      // so rootView and containerLayout refer to one view.
      return new MainHomeBottomBinding((LinearLayout) rootView, listenerOrderLayout,
          containerLayout, orderSetLayout, workOnLayout, workOffLayout, onLineText, operationButton,
          waveView);
    }
    // The failure message ends with the resource name of the first ID that was not found, for
    // example "<package>:id/wv_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
