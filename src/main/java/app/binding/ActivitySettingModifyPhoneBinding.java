/*
 * Binds the views of the activity_setting_modify_phone layout to typed final fields, so callers
 * can reach them without their own findViewById calls. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or pass an already inflated root straight
 * to bind. bind looks up eleven child views in a fixed order and builds the object only after all
 * of them are found. The first missing view ends the lookup with a NullPointerException naming its
 * id, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.car.driver.login.weight.MyEditText;
import com.briletia.lib.view.HeadView;

/**
 * Each field holds one view from the same inflated tree: rootView is the top view and the rest sit
 * under it.
 */
public final class ActivitySettingModifyPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView keyDelTel;

  @NonNull
  public final TextView keyDesMms;

  @NonNull
  public final TextView keyDesTel;

  @NonNull
  public final TextView keyGetMmsCode;

  @NonNull
  public final EditText keyInputCode;

  @NonNull
  public final EditText keyMmsCodeEdit;

  @NonNull
  public final TextView keyModifyTelSubmit;

  /**
   * Typed as MyEditText rather than EditText, so the view under key_new_tel must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyEditText keyNewTel;

  @NonNull
  public final ImageView keyVercode;

  @NonNull
  public final ImageView keyVercodeRefrsh;

  /**
   * Stores the given views without checking them or how they relate to rootView; bind is where
   * their presence and types are checked.
   */
  public ActivitySettingModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull HeadView headView, @NonNull ImageView keyDelTel, @NonNull TextView keyDesMms,
      @NonNull TextView keyDesTel, @NonNull TextView keyGetMmsCode, @NonNull EditText keyInputCode,
      @NonNull EditText keyMmsCodeEdit, @NonNull TextView keyModifyTelSubmit,
      @NonNull MyEditText keyNewTel, @NonNull ImageView keyVercode,
      @NonNull ImageView keyVercodeRefrsh) {
    this.rootView = rootView;
    this.headView = headView;
    this.keyDelTel = keyDelTel;
    this.keyDesMms = keyDesMms;
    this.keyDesTel = keyDesTel;
    this.keyGetMmsCode = keyGetMmsCode;
    this.keyInputCode = keyInputCode;
    this.keyMmsCodeEdit = keyMmsCodeEdit;
    this.keyModifyTelSubmit = keyModifyTelSubmit;
    this.keyNewTel = keyNewTel;
    this.keyVercode = keyVercode;
    this.keyVercodeRefrsh = keyVercodeRefrsh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately lets the parent supply
    // LayoutParams while the returned view stays the layout root; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_setting_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingModifyPhoneBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.head_view;
      // Lookups run in field order, so if head_view and key_vercode are both absent, the error
      // names head_view.
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.key_del_tel;
      ImageView keyDelTel = ViewBindings.findChildViewById(rootView, id);
      if (keyDelTel == null) {
        break missingId;
      }

      id = R.id.key_des_mms;
      TextView keyDesMms = ViewBindings.findChildViewById(rootView, id);
      if (keyDesMms == null) {
        break missingId;
      }

      id = R.id.key_des_tel;
      TextView keyDesTel = ViewBindings.findChildViewById(rootView, id);
      if (keyDesTel == null) {
        break missingId;
      }

      id = R.id.key_get_mms_code;
      TextView keyGetMmsCode = ViewBindings.findChildViewById(rootView, id);
      if (keyGetMmsCode == null) {
        break missingId;
      }

      id = R.id.key_input_code;
      EditText keyInputCode = ViewBindings.findChildViewById(rootView, id);
      if (keyInputCode == null) {
        break missingId;
      }

      id = R.id.key_mms_code_edit;
      EditText keyMmsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (keyMmsCodeEdit == null) {
        break missingId;
      }

      id = R.id.key_modify_tel_submit;
      TextView keyModifyTelSubmit = ViewBindings.findChildViewById(rootView, id);
      if (keyModifyTelSubmit == null) {
        break missingId;
      }

      id = R.id.key_new_tel;
      MyEditText keyNewTel = ViewBindings.findChildViewById(rootView, id);
      if (keyNewTel == null) {
        break missingId;
      }

      id = R.id.key_vercode;
      ImageView keyVercode = ViewBindings.findChildViewById(rootView, id);
      if (keyVercode == null) {
        break missingId;
      }

      id = R.id.key_vercode_refrsh;
      ImageView keyVercodeRefrsh = ViewBindings.findChildViewById(rootView, id);
      if (keyVercodeRefrsh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose top view is another type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivitySettingModifyPhoneBinding((LinearLayout) rootView, headView, keyDelTel,
          keyDesMms, keyDesTel, keyGetMmsCode, keyInputCode, keyMmsCodeEdit, keyModifyTelSubmit,
          keyNewTel, keyVercode, keyVercodeRefrsh);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/key_vercode_refrsh when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
