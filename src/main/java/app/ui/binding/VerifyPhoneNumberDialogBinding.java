/*
 * Binds the phone-number verification dialog, whose root is a ConstraintLayout, to typed fields.
 * These cover its close image, title, content and tip texts, two numbered text views, a middle
 * divider view, and a VerifyEditText from the imported library view package. Creation goes through
 * inflateAndAttach or inflate, both of which call bind on the new root. bind resolves all eight
 * children by ID and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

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

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.VerifyEditText;

public final class VerifyPhoneNumberDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Held as the library's own VerifyEditText type, so callers use that class's API directly
   * without casting.
   */
  @NonNull
  public final VerifyEditText verifyEditText;

  @NonNull
  public final TextView firstNumText;

  @NonNull
  public final TextView secondNumText;

  /**
   * A plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View middleDivider;

  /**
   * Assigns each argument to its field without checking it. Calling bind is what guarantees that
   * none of the nine arguments is null.
   */
  public VerifyPhoneNumberDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull TextView contentText, @NonNull TextView tipText,
      @NonNull TextView titleText, @NonNull VerifyEditText verifyEditText,
      @NonNull TextView firstNumText, @NonNull TextView secondNumText,
      @NonNull View middleDivider) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.verifyEditText = verifyEditText;
    this.firstNumText = firstNumText;
    this.secondNumText = secondNumText;
    this.middleDivider = middleDivider;
  }

  @NonNull
  public static VerifyPhoneNumberDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. When one returns null and breaks out, id still names
    // that view for the error below.
    missingId: {
      id = R.id.base_dialog_close_iv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.base_dialog_content_tv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.base_dialog_tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.base_dialog_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.base_dialog_vet;
      // The lookup is typed as VerifyEditText. A view with this ID of an unrelated type would fail
      // with a ClassCastException rather than a null result.
      VerifyEditText verifyEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditText == null) {
        break missingId;
      }

      id = R.id.txt_num_1;
      TextView firstNumText = ViewBindings.findChildViewById(rootView, id);
      if (firstNumText == null) {
        break missingId;
      }

      id = R.id.txt_num_2;
      TextView secondNumText = ViewBindings.findChildViewById(rootView, id);
      if (secondNumText == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The root must be a ConstraintLayout for the
      // cast to pass.
      return new VerifyPhoneNumberDialogBinding((ConstraintLayout) rootView, closeImage,
          contentText, tipText, titleText, verifyEditText, firstNumText, secondNumText,
          middleDivider);
    }
    // The error names the first missing view by its resource name, such as the entry for
    // R.id.txt_num_2 if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VerifyPhoneNumberDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's own root. Attaching, if wanted, is
    // done separately just below.
    View root = inflater.inflate(R.layout.base_dialog_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root has no parent layout parameters and is
    // never added anywhere.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
