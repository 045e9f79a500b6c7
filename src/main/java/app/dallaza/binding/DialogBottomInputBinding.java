/*
 * Holds the views of the dialog_bottom_input layout. inflate builds the layout, adds it to a
 * parent only on request, and passes its root to bind. bind looks up five required children by ID
 * and stores them with the root, cast to LinearLayout. Binding stops with a NullPointerException
 * naming the first ID it cannot find.
 */
package app.dallaza.binding;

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

import com.briletia.dallaza.R;

public final class DialogBottomInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView dialogCancelButton;

  /**
   * A separate view from dialogCancelButton: this TextView is bound from dialog_cancle_button,
   * while the ImageView comes from dialog_cancel_button.
   */
  @NonNull
  public final TextView dialogCancleButton;

  @NonNull
  public final TextView dialogConfirmButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etInputContent;

  public DialogBottomInputBinding(@NonNull LinearLayout root,
      @NonNull ImageView dialogCancelButton, @NonNull TextView dialogCancleButton,
      @NonNull TextView dialogConfirmButton, @NonNull TextView dialogTitle,
      @NonNull EditText etInputContent) {
    this.root = root;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogCancleButton = dialogCancleButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogTitle = dialogTitle;
    this.etInputContent = etInputContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the parent still supplies layout
    // params while addView does the attaching and bind receives the layout root, not the parent;
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view; if only
    // dialog_title is absent, the first three lookups pass and the message names dialog_title.
    missingId: {
      id = R.id.dialog_cancel_button;
      ImageView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancle_button;
      TextView dialogCancleButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancleButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_button;
      TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_input_content;
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogBottomInputBinding((LinearLayout) rootView, dialogCancelButton,
          dialogCancleButton, dialogConfirmButton, dialogTitle, etInputContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
