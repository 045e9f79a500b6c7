/*
 * Gives typed access to the four child views of the item_list_select_cancel layout under its
 * ConstraintLayout root. inflate builds the view tree and hands it to bind, and bind can also be
 * called directly on a tree that was inflated elsewhere. bind stops at the first required child it
 * cannot find, so every field of a returned binding is set.
 */
package order.binding;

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

import com.briletia.car.driver.orderlib.R;

public final class CancelReasonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivCancelReason;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvCancelReason;

    @NonNull
    public final TextView tvCancelReasonDetail;

    public CancelReasonItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCancelReason,
                                    @NonNull View line, @NonNull TextView tvCancelReason, @NonNull TextView tvCancelReasonDetail) {
        this.root = root;
        this.ivCancelReason = ivCancelReason;
        this.line = line;
        this.tvCancelReason = tvCancelReason;
        this.tvCancelReasonDetail = tvCancelReasonDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the parent only supplies layout params for the
        // root. Attaching is done by hand below, so attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_list_select_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelReasonItemBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it holding the ID that came back
        // null. Lookups run in field order, and only the first absent view is reported.
        missingId: {
            id = R.id.iv_cancel_reason;
            ImageView ivCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelReason == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_cancel_reason;
            TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelReason == null) {
                break missingId;
            }

            id = R.id.tv_cancel_reason_detail;
            TextView tvCancelReasonDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelReasonDetail == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new CancelReasonItemBinding((ConstraintLayout) rootView, ivCancelReason, line,
                    tvCancelReason, tvCancelReasonDetail);
        }
        // Example: if only line is absent, id still holds R.id.line and the message ends with its
        // full name in package:id/line form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
