/*
 * Binds the continue-photograph layout, whose root must be a ConstraintLayout, to typed
 * references: four images, a camera surface view and four text views. inflate creates the tree
 * from the layout resource and passes its root to bind. bind finds each child by ID in a fixed
 * order and either returns a binding holding all nine or throws a NullPointerException naming the
 * view it could not find. Every view field is required, so a returned binding holds no null view
 * references.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.camera.R;
import com.briletia.camera.camera.CameraSurfaceView;

public final class FragmentContinuePhotographBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without callers casting. bind performs the
   * cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivPhotograph;

  @NonNull
  public final ImageView ivRootLayout;

  @NonNull
  public final CameraSurfaceView preSurfaceview;

  @NonNull
  public final TextView tvNextItem;

  @NonNull
  public final TextView tvRepeatPhotograph;

  @NonNull
  public final TextView tvSubTitleTip;

  @NonNull
  public final TextView tvTitleTip;

  private FragmentContinuePhotographBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlashlight, @NonNull ImageView ivPhotograph,
      @NonNull ImageView ivRootLayout, @NonNull CameraSurfaceView preSurfaceview,
      @NonNull TextView tvNextItem, @NonNull TextView tvRepeatPhotograph,
      @NonNull TextView tvSubTitleTip, @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivPhotograph = ivPhotograph;
    this.ivRootLayout = ivRootLayout;
    this.preSurfaceview = preSurfaceview;
    this.tvNextItem = tvNextItem;
    this.tvRepeatPhotograph = tvRepeatPhotograph;
    this.tvSubTitleTip = tvSubTitleTip;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinuePhotographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static FragmentContinuePhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. attachToRoot false keeps
    // inflate returning the layout root itself rather than parent, and bind relies on that.
    View root = inflater.inflate(R.layout.fragment_continue_photograph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContinuePhotographBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_photograph;
      ImageView ivPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotograph == null) {
        break missingId;
      }

      id = R.id.iv_root_layout;
      ImageView ivRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivRootLayout == null) {
        break missingId;
      }

      id = R.id.pre_surfaceview;
      // The lookup is generic, so the result is assigned straight to CameraSurfaceView. A view of
      // another type under this ID would fail here with a ClassCastException, not with the
      // missing-view error.
      CameraSurfaceView preSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (preSurfaceview == null) {
        break missingId;
      }

      id = R.id.tv_next_item;
      TextView tvNextItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNextItem == null) {
        break missingId;
      }

      id = R.id.tv_repeat_photograph;
      TextView tvRepeatPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatPhotograph == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_tip;
      TextView tvSubTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The root cast happens only after all nine views are found. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException here, even though every child
      // lookup succeeded.
      return new FragmentContinuePhotographBinding((ConstraintLayout) rootView, ivBack, ivFlashlight,
          ivPhotograph, ivRootLayout, preSurfaceview, tvNextItem, tvRepeatPhotograph, tvSubTitleTip,
          tvTitleTip);
    }
    // id still holds the ID whose lookup returned null. For example, if tv_next_item is missing,
    // the message names tv_next_item, and tv_repeat_photograph, tv_sub_title_tip and tv_title_tip
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
