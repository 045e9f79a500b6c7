/*
 * Gives typed access to the activity_multi_image_with_dot layout: a ConstraintLayout root with an
 * ImageView of ID iv_close, a LinearLayout of ID ll_dot and a ViewPager. inflate builds the tree
 * and passes its root to bind; bind finds the three children by ID and constructs the binding only
 * when all exist, otherwise it throws NullPointerException naming the first one missing in lookup
 * order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.t3.adriver.R;

public final class MultiImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout dotLayout;

    @NonNull
    public final ViewPager imagePager;

    public MultiImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
            @NonNull LinearLayout dotLayout, @NonNull ViewPager imagePager) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.dotLayout = dotLayout;
        this.imagePager = imagePager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root, which bind needs, rather
        // than the parent; the parent, when given, only supplies layout params, and attaching
        // needs it non-null.
        View root = inflater.inflate(R.layout.activity_multi_image_with_dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiImageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_close, ll_dot, vp_view_image; id is set before each, so when both ll_dot
        // and vp_view_image are absent the message names ll_dot.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ll_dot;
            LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotLayout == null) {
                break missingId;
            }

            id = R.id.vp_view_image;
            // The ViewPager type is checked on assignment, so a view of another class with this ID
            // throws ClassCastException.
            ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) {
                break missingId;
            }

            return new MultiImageBinding((ConstraintLayout) rootView, closeIcon, dotLayout,
                    imagePager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
