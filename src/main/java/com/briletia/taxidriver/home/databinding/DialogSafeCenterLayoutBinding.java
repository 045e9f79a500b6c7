/*
 * Holds typed references to the sixteen views of the dialog_safe_center_layout, a ConstraintLayout
 * root holding images, one LinearLayout and text views. inflate turns the layout resource into a
 * view tree and can add it to a parent, then hands the root to bind. bind finds each id under that
 * root and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. After construction every field is final, so
 * the references stay tied to the tree they were bound against.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

/**
 * A binding exists only after bind has located all sixteen ids, so callers can use every field
 * without null checks.
 */
public final class DialogSafeCenterLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind searched this same view and cast it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApplyAudioPermissionRightMore;

  @NonNull
  public final ImageView ivAudioRecord;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSafeCenterTop;

  @NonNull
  public final LinearLayout llContactPolice;

  @NonNull
  public final TextView tvApplyAudioPermission;

  @NonNull
  public final TextView tvAudioRecord;

  @NonNull
  public final TextView tvAudioRecordDesc;

  @NonNull
  public final TextView tvContactCustomer;

  @NonNull
  public final TextView tvCustomerPrivacyProtection;

  @NonNull
  public final TextView tvCustomerPrivacyProtectionDesc;

  @NonNull
  public final TextView tvPhonePrivacyProtection;

  @NonNull
  public final TextView tvPhonePrivacyProtectionDesc;

  @NonNull
  public final TextView tvSafeCenterInEffect;

  /**
   * Private, reached only from bind after every lookup has passed; argument order must line up
   * with the order of the call in bind.
   */
  private DialogSafeCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivApplyAudioPermissionRightMore, @NonNull ImageView ivAudioRecord,
      @NonNull ImageView ivClose, @NonNull ImageView ivCustomer, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSafeCenterTop, @NonNull LinearLayout llContactPolice,
      @NonNull TextView tvApplyAudioPermission, @NonNull TextView tvAudioRecord,
      @NonNull TextView tvAudioRecordDesc, @NonNull TextView tvContactCustomer,
      @NonNull TextView tvCustomerPrivacyProtection,
      @NonNull TextView tvCustomerPrivacyProtectionDesc,
      @NonNull TextView tvPhonePrivacyProtection,
      @NonNull TextView tvPhonePrivacyProtectionDesc,
      @NonNull TextView tvSafeCenterInEffect) {
    this.rootView = rootView;
    this.ivApplyAudioPermissionRightMore = ivApplyAudioPermissionRightMore;
    this.ivAudioRecord = ivAudioRecord;
    this.ivClose = ivClose;
    this.ivCustomer = ivCustomer;
    this.ivPhone = ivPhone;
    this.ivSafeCenterTop = ivSafeCenterTop;
    this.llContactPolice = llContactPolice;
    this.tvApplyAudioPermission = tvApplyAudioPermission;
    this.tvAudioRecord = tvAudioRecord;
    this.tvAudioRecordDesc = tvAudioRecordDesc;
    this.tvContactCustomer = tvContactCustomer;
    this.tvCustomerPrivacyProtection = tvCustomerPrivacyProtection;
    this.tvCustomerPrivacyProtectionDesc = tvCustomerPrivacyProtectionDesc;
    this.tvPhonePrivacyProtection = tvPhonePrivacyProtection;
    this.tvPhonePrivacyProtectionDesc = tvPhonePrivacyProtectionDesc;
    this.tvSafeCenterInEffect = tvSafeCenterInEffect;
  }

  /**
   * Returns the root as ConstraintLayout, so callers can use constraint-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root without parent layout parameters; the
   * caller places the returned view.
   */
  @NonNull
  public static DialogSafeCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSafeCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, not the parent; a true
    // value here would hand bind the wrong view to search and cast.
    View root = inflater.inflate(R.layout.dialog_safe_center_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this addView call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSafeCenterLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the break always leaves the failing id behind.
      // For example, if all six image ids are found but ll_contact_police is absent, the error
      // names ll_contact_police and the text views are not searched.
      id = R.id.iv_apply_audio_permission_right_more;
      ImageView ivApplyAudioPermissionRightMore = rootView.findViewById(id);
      if (ivApplyAudioPermissionRightMore == null) {
        break missingId;
      }

      id = R.id.iv_audio_record;
      ImageView ivAudioRecord = rootView.findViewById(id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = rootView.findViewById(id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_safe_center_top;
      ImageView ivSafeCenterTop = rootView.findViewById(id);
      if (ivSafeCenterTop == null) {
        break missingId;
      }

      id = R.id.ll_contact_police;
      LinearLayout llContactPolice = rootView.findViewById(id);
      if (llContactPolice == null) {
        break missingId;
      }

      id = R.id.tv_apply_audio_permission;
      TextView tvApplyAudioPermission = rootView.findViewById(id);
      if (tvApplyAudioPermission == null) {
        break missingId;
      }

      id = R.id.tv_audio_record;
      TextView tvAudioRecord = rootView.findViewById(id);
      if (tvAudioRecord == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_desc;
      TextView tvAudioRecordDesc = rootView.findViewById(id);
      if (tvAudioRecordDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer;
      TextView tvContactCustomer = rootView.findViewById(id);
      if (tvContactCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_privacy_protection;
      TextView tvCustomerPrivacyProtection = rootView.findViewById(id);
      if (tvCustomerPrivacyProtection == null) {
        break missingId;
      }

      id = R.id.tv_customer_privacy_protection_desc;
      TextView tvCustomerPrivacyProtectionDesc = rootView.findViewById(id);
      if (tvCustomerPrivacyProtectionDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_privacy_protection;
      TextView tvPhonePrivacyProtection = rootView.findViewById(id);
      if (tvPhonePrivacyProtection == null) {
        break missingId;
      }

      id = R.id.tv_phone_privacy_protection_desc;
      TextView tvPhonePrivacyProtectionDesc = rootView.findViewById(id);
      if (tvPhonePrivacyProtectionDesc == null) {
        break missingId;
      }

      id = R.id.tv_safe_center_in_effect;
      TextView tvSafeCenterInEffect = rootView.findViewById(id);
      if (tvSafeCenterInEffect == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all sixteen lookups succeed; a root of
      // another type throws ClassCastException at this point instead of the missing-view error.
      return new DialogSafeCenterLayoutBinding((ConstraintLayout) rootView,
          ivApplyAudioPermissionRightMore, ivAudioRecord, ivClose, ivCustomer, ivPhone,
          ivSafeCenterTop, llContactPolice, tvApplyAudioPermission, tvAudioRecord,
          tvAudioRecordDesc, tvContactCustomer, tvCustomerPrivacyProtection,
          tvCustomerPrivacyProtectionDesc, tvPhonePrivacyProtection,
          tvPhonePrivacyProtectionDesc, tvSafeCenterInEffect);
    }
    // Turns the failing numeric id into its package:id/entry name for the exception message, such
    // as one ending in id/tv_audio_record_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
