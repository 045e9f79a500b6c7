/*
 * Wraps the view_billconfirm_notice layout, a ConstraintLayout with one required TextView, in a
 * typed binding created through inflate or bind.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class HighwayFareNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvHighwayFareNotice;

    public HighwayFareNoticeBinding(@NonNull ConstraintLayout root, @NonNull TextView tvHighwayFareNotice) {
        this.root = root;
        this.tvHighwayFareNotice = tvHighwayFareNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HighwayFareNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HighwayFareNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and the parent only lends layout params. addView then requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_billconfirm_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighwayFareNoticeBinding bind(@NonNull View rootView) {
        // With a single child to resolve, the check is done inline rather than through a labeled
        // block. A null result throws with that ID's resource name, for example
        // package:id/tv_HighwayFare_notice.
        int id = R.id.tv_HighwayFare_notice;
        TextView tvHighwayFareNotice = ViewBindings.findChildViewById(rootView, id);
        if (tvHighwayFareNotice == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the bound tree's root to be a ConstraintLayout.
        return new HighwayFareNoticeBinding((ConstraintLayout) rootView, tvHighwayFareNotice);
    }
}
