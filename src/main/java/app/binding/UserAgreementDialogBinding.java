/*
 * Holds typed references into dialog_user_agreement, a layout with a RelativeLayout root and ten
 * required children: nine TextViews and the LinearLayout rl_service_private_actions. The inflate
 * overloads create the tree and hand it to bind. bind looks the children up one after another and
 * constructs the holder only once all ten are found. If any child is absent, a
 * NullPointerException names the first missing id, so callers never receive a holder with a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class UserAgreementDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * agree and unAgree come from the ids agree and un_agree, and this class attaches no click
   * handling to them.
   */
  @NonNull
  public final TextView agree;

  /**
   * The only child that is not a TextView, and it must be a LinearLayout at
   * rl_service_private_actions.
   */
  @NonNull
  public final LinearLayout rlServicePrivateActions;

  @NonNull
  public final TextView tvServicePrivateSub;

  @NonNull
  public final TextView tvServicePrivateSubContent;

  @NonNull
  public final TextView tvServicePrivateSubTitle;

  @NonNull
  public final TextView tvServicePrivateTitle;

  @NonNull
  public final TextView unAgree;

  /**
   * userAudioInfoAgreement, userPrivacy and userServiceAgreement map one-to-one to the ids
   * user_audio_info_agreement, user_privacy and user_service_agreement.
   */
  @NonNull
  public final TextView userAudioInfoAgreement;

  @NonNull
  public final TextView userPrivacy;

  @NonNull
  public final TextView userServiceAgreement;

  /**
   * Nine of the parameters are TextViews, so swapping two of them still compiles, while bind
   * passes them in field order.
   */
  public UserAgreementDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView agree,
      @NonNull LinearLayout rlServicePrivateActions, @NonNull TextView tvServicePrivateSub,
      @NonNull TextView tvServicePrivateSubContent, @NonNull TextView tvServicePrivateSubTitle,
      @NonNull TextView tvServicePrivateTitle, @NonNull TextView unAgree,
      @NonNull TextView userAudioInfoAgreement, @NonNull TextView userPrivacy,
      @NonNull TextView userServiceAgreement) {
    this.rootView = rootView;
    this.agree = agree;
    this.rlServicePrivateActions = rlServicePrivateActions;
    this.tvServicePrivateSub = tvServicePrivateSub;
    this.tvServicePrivateSubContent = tvServicePrivateSubContent;
    this.tvServicePrivateSubTitle = tvServicePrivateSubTitle;
    this.tvServicePrivateTitle = tvServicePrivateTitle;
    this.unAgree = unAgree;
    this.userAudioInfoAgreement = userAudioInfoAgreement;
    this.userPrivacy = userPrivacy;
    this.userServiceAgreement = userServiceAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so the addView below is the single attach point, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.t3.adriver.R.layout.dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The checks go agree, rl_service_private_actions, the four tv_service_private ids, un_agree,
    // then the three user ids. If agree is present and un_agree is missing, id ends as un_agree
    // and the three user lookups are skipped.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.rl_service_private_actions;
      LinearLayout rlServicePrivateActions = ViewBindings.findChildViewById(rootView, id);
      if (rlServicePrivateActions == null) {
        break missingId;
      }

      id = R.id.tv_service_private_sub;
      TextView tvServicePrivateSub = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrivateSub == null) {
        break missingId;
      }

      id = R.id.tv_service_private_sub_content;
      TextView tvServicePrivateSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrivateSubContent == null) {
        break missingId;
      }

      id = R.id.tv_service_private_sub_title;
      TextView tvServicePrivateSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrivateSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_private_title;
      TextView tvServicePrivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrivateTitle == null) {
        break missingId;
      }

      id = R.id.un_agree;
      TextView unAgree = ViewBindings.findChildViewById(rootView, id);
      if (unAgree == null) {
        break missingId;
      }

      id = R.id.user_audio_info_agreement;
      TextView userAudioInfoAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAudioInfoAgreement == null) {
        break missingId;
      }

      id = R.id.user_privacy;
      TextView userPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacy == null) {
        break missingId;
      }

      id = R.id.user_service_agreement;
      TextView userServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userServiceAgreement == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree whose root has a different type fails here
      // even after all ten children are found.
      return new UserAgreementDialogBinding((RelativeLayout) rootView, agree,
          rlServicePrivateActions, tvServicePrivateSub, tvServicePrivateSubContent,
          tvServicePrivateSubTitle, tvServicePrivateTitle, unAgree, userAudioInfoAgreement,
          userPrivacy, userServiceAgreement);
    }
    // The resource name of the failing id becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
