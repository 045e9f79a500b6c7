/*
 * Holds typed references to the views of the dialog_select_cancel_layout layout: two
 * RecyclerViews, a description EditText, a HeadView, a NestedScrollView and several containers,
 * TextViews and ImageViews under a ConstraintLayout root. Inflation builds the tree and passes it
 * to bind. bind looks up sixteen required children in a fixed order and takes the root by cast. It
 * then either returns a fully populated holder or throws, naming the first id that was not found.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.HeadView;

public final class SelectCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addPhotoRecycleView;

  @NonNull
  public final HeadView cancelReasonHeadView;

  @NonNull
  public final ConstraintLayout clAddPhoto;

  @NonNull
  public final ConstraintLayout clDescribe;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final ImageView ivDescribeMust;

  @NonNull
  public final ImageView ivProveMust;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final RecyclerView selectCancelRecycleView;

  /**
   * topLayout is the root view under a second name; both fields refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvCancelReasonSure;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDescribeWordsNum;

  @NonNull
  public final TextView tvProve;

  @NonNull
  public final TextView tvProveTip;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Stores the references as given, with no checks. bind is the path that guarantees every
   * argument was found, so callers that use the constructor directly must supply non-null views
   * themselves, because the NonNull annotations are not enforced at runtime.
   */
  public SelectCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addPhotoRecycleView, @NonNull HeadView cancelReasonHeadView,
      @NonNull ConstraintLayout clAddPhoto, @NonNull ConstraintLayout clDescribe,
      @NonNull EditText etDescribe, @NonNull ImageView ivDescribeMust,
      @NonNull ImageView ivProveMust, @NonNull NestedScrollView nestScrollview,
      @NonNull RelativeLayout rlSubTitle, @NonNull RecyclerView selectCancelRecycleView,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvCancelReasonSure,
      @NonNull TextView tvDescribe, @NonNull TextView tvDescribeWordsNum,
      @NonNull TextView tvProve, @NonNull TextView tvProveTip, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.addPhotoRecycleView = addPhotoRecycleView;
    this.cancelReasonHeadView = cancelReasonHeadView;
    this.clAddPhoto = clAddPhoto;
    this.clDescribe = clDescribe;
    this.etDescribe = etDescribe;
    this.ivDescribeMust = ivDescribeMust;
    this.ivProveMust = ivProveMust;
    this.nestScrollview = nestScrollview;
    this.rlSubTitle = rlSubTitle;
    this.selectCancelRecycleView = selectCancelRecycleView;
    this.topLayout = topLayout;
    this.tvCancelReasonSure = tvCancelReasonSure;
    this.tvDescribe = tvDescribe;
    this.tvDescribeWordsNum = tvDescribeWordsNum;
    this.tvProve = tvProve;
    this.tvProveTip = tvProveTip;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and the
   * tree is returned unattached.
   */
  @NonNull
  public static SelectCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is added to parent here rather than by the inflater, so bind always receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_select_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCancelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the throw after it and skips the constructor, so
    // a holder is never built with a missing view, and id keeps the value that failed.
    missingId: {
      // Each lookup searches the descendants of rootView, and a view found with a different type
      // fails with ClassCastException when it is assigned to its typed local.
      id = R.id.add_photo_recycle_view;
      RecyclerView addPhotoRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoRecycleView == null) {
        break missingId;
      }

      id = R.id.cancel_reason_head_view;
      HeadView cancelReasonHeadView = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonHeadView == null) {
        break missingId;
      }

      id = R.id.cl_add_photo;
      ConstraintLayout clAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clAddPhoto == null) {
        break missingId;
      }

      id = R.id.cl_describe;
      ConstraintLayout clDescribe = ViewBindings.findChildViewById(rootView, id);
      if (clDescribe == null) {
        break missingId;
      }

      id = R.id.et_describe;
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.iv_describe_must;
      ImageView ivDescribeMust = ViewBindings.findChildViewById(rootView, id);
      if (ivDescribeMust == null) {
        break missingId;
      }

      id = R.id.iv_prove_must;
      ImageView ivProveMust = ViewBindings.findChildViewById(rootView, id);
      if (ivProveMust == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.rl_sub_title;
      RelativeLayout rlSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubTitle == null) {
        break missingId;
      }

      id = R.id.select_cancel_recycle_view;
      RecyclerView selectCancelRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (selectCancelRecycleView == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining six lookups run.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.tv_cancel_reason_sure;
      TextView tvCancelReasonSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReasonSure == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_describe_words_num;
      TextView tvDescribeWordsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeWordsNum == null) {
        break missingId;
      }

      id = R.id.tv_prove;
      TextView tvProve = ViewBindings.findChildViewById(rootView, id);
      if (tvProve == null) {
        break missingId;
      }

      id = R.id.tv_prove_tip;
      TextView tvProveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProveTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several parameters share
      // a type, so a swapped pair would still compile but would fill the wrong fields.
      return new SelectCancelBinding((ConstraintLayout) rootView, addPhotoRecycleView,
          cancelReasonHeadView, clAddPhoto, clDescribe, etDescribe, ivDescribeMust, ivProveMust,
          nestScrollview, rlSubTitle, selectCancelRecycleView, topLayout, tvCancelReasonSure,
          tvDescribe, tvDescribeWordsNum, tvProve, tvProveTip, tvSubTitle);
    }
    // This line is reached only through break, so id names the first absent child in lookup order;
    // for example, a layout lacking both et_describe and tv_prove reports et_describe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
