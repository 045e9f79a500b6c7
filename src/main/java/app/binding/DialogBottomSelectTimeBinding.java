/*
 * Builds a typed holder for the views of the dialog_bottom_select_time layout, whose root is a
 * LinearLayout. inflateWithAttach inflates the layout, optionally attaches it, and passes the root
 * to bind. bind finds the cancel button, confirm button, title and wheel container and stores them
 * with the root. Resource IDs come from two generated R classes: the imported one supplies the
 * cancel button ID, and the other supplies the rest and the layout. A missing view makes bind
 * throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.pay.R;

public final class DialogBottomSelectTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView dialogCancelButton;
    @NonNull
    public final TextView dialogConfirmButton;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final LinearLayout wheelContainer;

    public DialogBottomSelectTimeBinding(@NonNull LinearLayout root,
            @NonNull ImageView dialogCancelButton, @NonNull TextView dialogConfirmButton,
            @NonNull TextView dialogTitle, @NonNull LinearLayout wheelContainer) {
        this.root = root;
        this.dialogCancelButton = dialogCancelButton;
        this.dialogConfirmButton = dialogConfirmButton;
        this.dialogTitle = dialogTitle;
        this.wheelContainer = wheelContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBottomSelectTimeBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Only this ID comes from the imported R class. Whichever class supplies an ID, the
            // view must exist under the inflated root or bind stops here.
            id = R.id.dialog_cancel_button;
            ImageView dialogCancelButton = ViewBindings.findChildViewById(view, R.id.dialog_cancel_button);
            if (dialogCancelButton == null) {
                break missingId;
            }
            // From here on the IDs come from a second R class. The id bookkeeping works the same
            // way, so the error message still names the right view.
            id = com.t3.adriver.R.id.dialog_confirm_button;
            TextView dialogConfirmButton = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.dialog_confirm_button);
            if (dialogConfirmButton == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.dialog_title);
            if (dialogTitle == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.wheel_container;
            LinearLayout wheelContainer = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.wheel_container);
            if (wheelContainer == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all four lookups succeed, and a root of
            // another type fails here with a ClassCastException.
            return new DialogBottomSelectTimeBinding((LinearLayout) view, dialogCancelButton, dialogConfirmButton, dialogTitle, wheelContainer);
        }
        // If, say, wheel_container is missing, id still holds its value and the message ends with
        // ":id/wheel_container".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBottomSelectTimeBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from the second R class, the same one used for most of the view IDs
        // in bind.
        View root = inflater.inflate(com.t3.adriver.R.layout.dialog_bottom_select_time, parent, false);
        if (attachToParent) {
            // parent is used without a null check here, so attachToParent true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and no container layout params are applied.
        return inflateWithAttach(inflater, null, false);
    }
}
