/*
 * Binds the face-authentication screen: inflate turns its layout into a RelativeLayout tree, and
 * bind pulls out the start button, agreement checkbox, header view and three text views by id
 * before constructing the holder. Every reference is final, so callers reach those views through
 * fields once bind succeeds; a layout change that drops any of these ids makes bind throw instead
 * of returning a partial binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.HeadView;

public final class FaceAuthBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnStartAuth;

  @NonNull
  public final CheckBox cbAgreementState;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView tvAgreementText;

  @NonNull
  public final TextView tvAuthContent;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Assigns references as given; constructing this directly skips the id checks that bind
   * performs.
   */
  public FaceAuthBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStartAuth,
      @NonNull CheckBox cbAgreementState, @NonNull HeadView headView,
      @NonNull TextView tvAgreementText, @NonNull TextView tvAuthContent,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.btnStartAuth = btnStartAuth;
    this.cbAgreementState = cbAgreementState;
    this.headView = headView;
    this.tvAgreementText = tvAgreementText;
    this.tvAuthContent = tvAuthContent;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true the parent must not
    // be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_face_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceAuthBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order; id is updated before each lookup so that, say, a missing
    // cb_agreement_state leaves that id for the error message even though btn_start_auth was
    // found.
    missingId: {
      id = R.id.btn_start_auth;
      TextView btnStartAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAuth == null) {
        break missingId;
      }

      id = R.id.cb_agreement_state;
      CheckBox cbAgreementState = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementState == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_agreement_text;
      TextView tvAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_auth_content;
      TextView tvAuthContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContent == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new FaceAuthBinding((RelativeLayout) rootView, btnStartAuth, cbAgreementState,
          headView, tvAgreementText, tvAuthContent, tvHeadTitle);
    }
    // Converts the failed id to its full resource name so the message identifies the view, e.g.
    // one ending in id/tv_head_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
