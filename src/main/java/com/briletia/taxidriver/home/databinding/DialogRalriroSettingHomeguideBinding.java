/*
 * Exposes the dialog_ralriro_setting_homeguide layout as typed fields: nine AppCompatImageViews,
 * two ConstraintLayout Groups, two plain Views and the ConstraintLayout root. inflate creates the
 * view tree and passes it to bind. bind checks thirteen child ids in order, then reuses the root
 * for viewLayout, and throws for the first child id that is absent. Every field is final and set
 * once by the private constructor, so a binding's references stay fixed for its lifetime.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

/**
 * Holds the views of the dialog_ralriro_setting_homeguide layout. viewLayout is the root itself,
 * not a separate child.
 */
public final class DialogRalriroSettingHomeguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnKnow;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnOrderSetting;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing it affects several children at once.
   */
  @NonNull
  public final Group groupAward;

  @NonNull
  public final Group groupOrderSetting;

  @NonNull
  public final AppCompatImageView ivBgGuide;

  @NonNull
  public final AppCompatImageView ivGuideAward;

  @NonNull
  public final AppCompatImageView ivStickDown;

  @NonNull
  public final AppCompatImageView ivStickUp;

  @NonNull
  public final AppCompatImageView ivTitleAward;

  @NonNull
  public final AppCompatImageView ivTitleGuide;

  /**
   * Typed as a plain View, so the view_holder id matches whatever widget class the layout uses.
   */
  @NonNull
  public final View viewHolder;

  @NonNull
  public final View viewHolderAward;

  @NonNull
  public final ConstraintLayout viewLayout;

  /**
   * The thirteen looked-up views arrive in lookup order after the root, with viewLayout last
   * because it is derived from the root rather than found by id.
   */
  private DialogRalriroSettingHomeguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnKnow, @NonNull AppCompatImageView btnNext,
      @NonNull AppCompatImageView btnOrderSetting, @NonNull Group groupAward,
      @NonNull Group groupOrderSetting, @NonNull AppCompatImageView ivBgGuide,
      @NonNull AppCompatImageView ivGuideAward, @NonNull AppCompatImageView ivStickDown,
      @NonNull AppCompatImageView ivStickUp, @NonNull AppCompatImageView ivTitleAward,
      @NonNull AppCompatImageView ivTitleGuide, @NonNull View viewHolder,
      @NonNull View viewHolderAward, @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnNext = btnNext;
    this.btnOrderSetting = btnOrderSetting;
    this.groupAward = groupAward;
    this.groupOrderSetting = groupOrderSetting;
    this.ivBgGuide = ivBgGuide;
    this.ivGuideAward = ivGuideAward;
    this.ivStickDown = ivStickDown;
    this.ivStickUp = ivStickUp;
    this.ivTitleAward = ivTitleAward;
    this.ivTitleGuide = ivTitleGuide;
    this.viewHolder = viewHolder;
    this.viewHolderAward = viewHolderAward;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRalriroSettingHomeguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRalriroSettingHomeguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; when attachToParent is true the
    // root is added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ralriro_setting_homeguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRalriroSettingHomeguideBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up, so a break reports that id. For instance, if
    // group_award is missing, btn_know, btn_next and btn_order_setting resolve, id becomes
    // R.id.group_award, and the block exits before the remaining nine lookups.
    missingId: {
      id = R.id.btn_know;
      AppCompatImageView btnKnow = rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_order_setting;
      AppCompatImageView btnOrderSetting = rootView.findViewById(id);
      if (btnOrderSetting == null) {
        break missingId;
      }

      id = R.id.group_award;
      Group groupAward = rootView.findViewById(id);
      if (groupAward == null) {
        break missingId;
      }

      id = R.id.group_order_setting;
      Group groupOrderSetting = rootView.findViewById(id);
      if (groupOrderSetting == null) {
        break missingId;
      }

      id = R.id.iv_bg_guide;
      AppCompatImageView ivBgGuide = rootView.findViewById(id);
      if (ivBgGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_award;
      AppCompatImageView ivGuideAward = rootView.findViewById(id);
      if (ivGuideAward == null) {
        break missingId;
      }

      id = R.id.iv_stick_down;
      AppCompatImageView ivStickDown = rootView.findViewById(id);
      if (ivStickDown == null) {
        break missingId;
      }

      id = R.id.iv_stick_up;
      AppCompatImageView ivStickUp = rootView.findViewById(id);
      if (ivStickUp == null) {
        break missingId;
      }

      id = R.id.iv_title_award;
      AppCompatImageView ivTitleAward = rootView.findViewById(id);
      if (ivTitleAward == null) {
        break missingId;
      }

      id = R.id.iv_title_guide;
      AppCompatImageView ivTitleGuide = rootView.findViewById(id);
      if (ivTitleGuide == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = rootView.findViewById(id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.view_holder_award;
      View viewHolderAward = rootView.findViewById(id);
      if (viewHolderAward == null) {
        break missingId;
      }

      // No lookup is needed, so viewLayout can never trigger the missing-view path; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout viewLayout = (ConstraintLayout) rootView;

      // rootView and viewLayout receive the same object, so getRoot() and viewLayout are
      // interchangeable references.
      return new DialogRalriroSettingHomeguideBinding((ConstraintLayout) rootView, btnKnow, btnNext,
          btnOrderSetting, groupAward, groupOrderSetting, ivBgGuide, ivGuideAward, ivStickDown,
          ivStickUp, ivTitleAward, ivTitleGuide, viewHolder, viewHolderAward, viewLayout);
    }
    // Only reached by a break, with id still holding the child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
