/*
 * Builds a typed holder for the dialog_call_phone layout. It pairs a LinearLayout root with a
 * close image view and a phone text view, both from AppCompat. inflate and inflateWithAttach both
 * end in bind, which finds the two children and builds the binding, or throws with the name of the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class DialogCallPhoneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatTextView tvPhone;

    public DialogCallPhoneBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvPhone) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCallPhoneBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the ID that was not
            // found.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(view, R.id.tv_phone);
            if (tvPhone == null) {
                break missingId;
            }
            // The cast of the root runs only after both children are found, so a root that is not
            // a LinearLayout fails here rather than in the lookups.
            return new DialogCallPhoneBinding((LinearLayout) view, ivClose, tvPhone);
        }
        // getResourceName gives a "package:id/name" string. A missing tv_phone, for example, gives
        // a message ending in ":id/tv_phone".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCallPhoneBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params. The optional addView
        // below then does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_call_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent and no attach, so the caller must add the returned root to a
        // container.
        return inflateWithAttach(inflater, null, false);
    }
}
