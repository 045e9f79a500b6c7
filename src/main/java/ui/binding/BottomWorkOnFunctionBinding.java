/*
 * Holds typed references to the views of a ConstraintLayout-rooted panel layout, including a
 * Lottie animation view and a nested binding for an included tip layout. Callers can inflate the
 * layout through either inflate overload, both of which end in bind, or they can pass an already
 * inflated root straight to bind. bind resolves every child by ID up front and throws at once,
 * naming the first ID it cannot find. So once an instance exists, each field is non-null and
 * points into the same view tree that getRoot returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.briletia.car.driver.home.R;

public final class BottomWorkOnFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView indexWorkOnRipple;

  @NonNull
  public final ImageView ivWorkOnAnim;

  /**
   * Wraps the included tip layout in its own binding object instead of a plain View, so its inner
   * views are reached through this field; it is built from the view found under R.id.layout_tip.
   */
  @NonNull
  public final LayoutWorkTipBinding layoutTip;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llOrderSetting;

  @NonNull
  public final LinearLayout llWorkOff;

  @NonNull
  public final LinearLayout llWorkOffConfirm;

  @NonNull
  public final LinearLayout llWorkOnAnim;

  @NonNull
  public final LinearLayout llWorkOnState;

  @NonNull
  public final Space spaceB;

  @NonNull
  public final TextView tvWorkOffConfirmCancel;

  @NonNull
  public final TextView tvWorkOffConfirmNavigate;

  @NonNull
  public final TextView tvWorkOn;

  @NonNull
  public final TextView tvWorkOnAnim;

  public BottomWorkOnFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView indexWorkOnRipple, @NonNull ImageView ivWorkOnAnim,
      @NonNull LayoutWorkTipBinding layoutTip, @NonNull View lineDivider,
      @NonNull LinearLayout llOrderSetting, @NonNull LinearLayout llWorkOff,
      @NonNull LinearLayout llWorkOffConfirm, @NonNull LinearLayout llWorkOnAnim,
      @NonNull LinearLayout llWorkOnState, @NonNull Space spaceB,
      @NonNull TextView tvWorkOffConfirmCancel, @NonNull TextView tvWorkOffConfirmNavigate,
      @NonNull TextView tvWorkOn, @NonNull TextView tvWorkOnAnim) {
    this.rootView = rootView;
    this.indexWorkOnRipple = indexWorkOnRipple;
    this.ivWorkOnAnim = ivWorkOnAnim;
    this.layoutTip = layoutTip;
    this.lineDivider = lineDivider;
    this.llOrderSetting = llOrderSetting;
    this.llWorkOff = llWorkOff;
    this.llWorkOffConfirm = llWorkOffConfirm;
    this.llWorkOnAnim = llWorkOnAnim;
    this.llWorkOnState = llWorkOnState;
    this.spaceB = spaceB;
    this.tvWorkOffConfirmCancel = tvWorkOffConfirmCancel;
    this.tvWorkOffConfirmNavigate = tvWorkOffConfirmNavigate;
    this.tvWorkOn = tvWorkOn;
    this.tvWorkOnAnim = tvWorkOnAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the inflated root gets no layout
   * params from a parent and is not attached anywhere.
   */
  @NonNull
  public static BottomWorkOnFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so LayoutInflater returns the layout's
   * own root rather than parent; parent is still passed so the root receives layout params that
   * suit it. When attachToParent is true the root is added afterwards, and bind works on that root
   * either way.
   */
  @NonNull
  public static BottomWorkOnFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_work_on_function_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and writes the resource ID into
   * id just before each lookup. A null result breaks out of the labeled block, so the code after
   * it reads the ID of the first missing view and throws. For example, if index_work_on_ripple is
   * found but iv_work_on_anim is absent, id holds R.id.iv_work_on_anim at the break and the
   * message ends with that view's resource name. rootView must be a ConstraintLayout, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static BottomWorkOnFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index_work_on_ripple;
      LottieAnimationView indexWorkOnRipple = ViewBindings.findChildViewById(rootView, id);
      if (indexWorkOnRipple == null) {
        break missingId;
      }

      id = R.id.iv_work_on_anim;
      ImageView ivWorkOnAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkOnAnim == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      View layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so any exception from
      // LayoutWorkTipBinding.bind surfaces before any later ID here is checked.
      LayoutWorkTipBinding binding_layoutTip = LayoutWorkTipBinding.bind(layoutTip);

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.ll_order_setting;
      LinearLayout llOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSetting == null) {
        break missingId;
      }

      id = R.id.ll_work_off;
      LinearLayout llWorkOff = ViewBindings.findChildViewById(rootView, id);
      if (llWorkOff == null) {
        break missingId;
      }

      id = R.id.ll_work_off_confirm;
      LinearLayout llWorkOffConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llWorkOffConfirm == null) {
        break missingId;
      }

      id = R.id.ll_work_on_anim;
      LinearLayout llWorkOnAnim = ViewBindings.findChildViewById(rootView, id);
      if (llWorkOnAnim == null) {
        break missingId;
      }

      id = R.id.ll_work_on_state;
      LinearLayout llWorkOnState = ViewBindings.findChildViewById(rootView, id);
      if (llWorkOnState == null) {
        break missingId;
      }

      id = R.id.space_b;
      Space spaceB = ViewBindings.findChildViewById(rootView, id);
      if (spaceB == null) {
        break missingId;
      }

      id = R.id.tv_work_off_confirm_cancel;
      TextView tvWorkOffConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOffConfirmCancel == null) {
        break missingId;
      }

      id = R.id.tv_work_off_confirm_navigate;
      TextView tvWorkOffConfirmNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOffConfirmNavigate == null) {
        break missingId;
      }

      id = R.id.tv_work_on;
      TextView tvWorkOn = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOn == null) {
        break missingId;
      }

      id = R.id.tv_work_on_anim;
      TextView tvWorkOnAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOnAnim == null) {
        break missingId;
      }

      return new BottomWorkOnFunctionBinding((ConstraintLayout) rootView, indexWorkOnRipple,
          ivWorkOnAnim, binding_layoutTip, lineDivider, llOrderSetting, llWorkOff, llWorkOffConfirm,
          llWorkOnAnim, llWorkOnState, spaceB, tvWorkOffConfirmCancel, tvWorkOffConfirmNavigate,
          tvWorkOn, tvWorkOnAnim);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
