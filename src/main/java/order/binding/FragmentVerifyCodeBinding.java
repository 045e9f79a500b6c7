/*
 * Binds the fragment_verify_code layout, storing its ConstraintLayout root and 21 child views in
 * final fields for direct access. inflate creates the view tree and passes its root to bind; bind
 * can also be called on a tree inflated elsewhere. bind finds each child by resource ID in a fixed
 * order, and a single missing child aborts the whole binding with a NullPointerException naming
 * that child. Several fields use widget classes from other project packages, so the layout must
 * use those classes, or subclasses of them, for the IDs concerned.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.navi.view.NavigationStatusBarView;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.NetworkErrorView;
import com.briletia.lib.view.VerifyEditText;

/**
 * Holds references only; nothing here changes the views, so any state lives in the widgets
 * themselves.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever widget carries bg_content_view is accepted.
   */
  @NonNull
  public final View bgContentView;

  @NonNull
  public final CardView cvOrderInfo;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessagePoint;

  @NonNull
  public final NetworkErrorView networkReqError;

  @NonNull
  public final SlideView slideView;

  @NonNull
  public final NavigationStatusBarView statusBarView;

  @NonNull
  public final ScrollView svContentView;

  @NonNull
  public final TextView tvAddressDest;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInputVerifyCodeCountDown;

  @NonNull
  public final TextView tvInputVerifyCodeCountDownDesc;

  @NonNull
  public final TextView tvInputVerifyCodeTips;

  @NonNull
  public final TextView tvLostThingDesc;

  @NonNull
  public final TextView tvLostThingType;

  @NonNull
  public final TextView tvTagRepay;

  /**
   * Bound as an ImageView, so the view with ID v_dot_address_dest must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView vDotAddressDest;

  @NonNull
  public final VerifyEditText verifyInput;

  @NonNull
  public final View viewLine;

  /**
   * Assigns the arguments without checks; correctness rests on bind having found each view. Many
   * parameters are TextView or ImageView, so arguments passed in the wrong order would still
   * compile and bind the wrong views.
   */
  public FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContentView,
      @NonNull CardView cvOrderInfo, @NonNull HeadView headView, @NonNull ImageView ivCallPhone,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMessagePoint,
      @NonNull NetworkErrorView networkReqError, @NonNull SlideView slideView,
      @NonNull NavigationStatusBarView statusBarView, @NonNull ScrollView svContentView,
      @NonNull TextView tvAddressDest, @NonNull TextView tvInfo,
      @NonNull TextView tvInputVerifyCodeCountDown,
      @NonNull TextView tvInputVerifyCodeCountDownDesc, @NonNull TextView tvInputVerifyCodeTips,
      @NonNull TextView tvLostThingDesc, @NonNull TextView tvLostThingType,
      @NonNull TextView tvTagRepay, @NonNull ImageView vDotAddressDest,
      @NonNull VerifyEditText verifyInput, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgContentView = bgContentView;
    this.cvOrderInfo = cvOrderInfo;
    this.headView = headView;
    this.ivCallPhone = ivCallPhone;
    this.ivMessage = ivMessage;
    this.ivMessagePoint = ivMessagePoint;
    this.networkReqError = networkReqError;
    this.slideView = slideView;
    this.statusBarView = statusBarView;
    this.svContentView = svContentView;
    this.tvAddressDest = tvAddressDest;
    this.tvInfo = tvInfo;
    this.tvInputVerifyCodeCountDown = tvInputVerifyCodeCountDown;
    this.tvInputVerifyCodeCountDownDesc = tvInputVerifyCodeCountDownDesc;
    this.tvInputVerifyCodeTips = tvInputVerifyCodeTips;
    this.tvLostThingDesc = tvLostThingDesc;
    this.tvLostThingType = tvLostThingType;
    this.tvTagRepay = tvTagRepay;
    this.vDotAddressDest = vDotAddressDest;
    this.verifyInput = verifyInput;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root has no container LayoutParams until the caller
   * attaches it.
   */
  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, not the parent. The root is
    // then added to parent by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss reports that view's resource name.
    int id;
    // Every break leaves this block before the return and lands on the throw below, so a partly
    // found set of views never yields a binding.
    missingId: {
      id = R.id.bg_content_view;
      View bgContentView = ViewBindings.findChildViewById(rootView, id);
      if (bgContentView == null) {
        break missingId;
      }

      id = R.id.cv_order_info;
      // findChildViewById looks only below rootView. Its generic result is cast to CardView at
      // this assignment, so a view with this ID but of another class throws ClassCastException
      // instead of reaching the null check.
      CardView cvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderInfo == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_call_phone;
      ImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_point;
      ImageView ivMessagePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePoint == null) {
        break missingId;
      }

      id = R.id.network_req_error;
      NetworkErrorView networkReqError = ViewBindings.findChildViewById(rootView, id);
      if (networkReqError == null) {
        break missingId;
      }

      id = R.id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      NavigationStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.sv_content_view;
      ScrollView svContentView = ViewBindings.findChildViewById(rootView, id);
      if (svContentView == null) {
        break missingId;
      }

      id = R.id.tv_address_dest;
      TextView tvAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDest == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_input_verify_code_count_down;
      // tv_input_verify_code_count_down and the _desc ID below are separate views bound to
      // separate fields. The lookup order here decides which one is reported when both are
      // missing.
      TextView tvInputVerifyCodeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvInputVerifyCodeCountDown == null) {
        break missingId;
      }

      id = R.id.tv_input_verify_code_count_down_desc;
      TextView tvInputVerifyCodeCountDownDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputVerifyCodeCountDownDesc == null) {
        break missingId;
      }

      id = R.id.tv_input_verify_code_tips;
      TextView tvInputVerifyCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputVerifyCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_lost_thing_desc;
      TextView tvLostThingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLostThingDesc == null) {
        break missingId;
      }

      id = R.id.tv_lost_thing_type;
      TextView tvLostThingType = ViewBindings.findChildViewById(rootView, id);
      if (tvLostThingType == null) {
        break missingId;
      }

      id = R.id.tv_tag_repay;
      TextView tvTagRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRepay == null) {
        break missingId;
      }

      id = R.id.v_dot_address_dest;
      ImageView vDotAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (vDotAddressDest == null) {
        break missingId;
      }

      id = R.id.verify_input;
      // VerifyEditText and the other project widgets must match the classes used in the layout, or
      // the same cast fails at lookup.
      VerifyEditText verifyInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyInput == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The layout root must itself be a ConstraintLayout; a different root type throws
      // ClassCastException only after all 21 lookups succeeded.
      return new FragmentVerifyCodeBinding((ConstraintLayout) rootView, bgContentView, cvOrderInfo,
          headView, ivCallPhone, ivMessage, ivMessagePoint, networkReqError, slideView,
          statusBarView, svContentView, tvAddressDest, tvInfo, tvInputVerifyCodeCountDown,
          tvInputVerifyCodeCountDownDesc, tvInputVerifyCodeTips, tvLostThingDesc, tvLostThingType,
          tvTagRepay, vDotAddressDest, verifyInput, viewLine);
    }
    // The message names the first absent view in lookup order. With bg_content_view present and
    // cv_order_info missing, id is R.id.cv_order_info and the text ends with
    // package:id/cv_order_info, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
