/*
 * Builds a typed holder for the views of the custom_player_layout_vod_control_view layout, whose
 * root is a CoordinatorLayout. inflateWithAttach inflates the layout and optionally adds it to a
 * parent, then passes the root to bind. bind looks up thirteen child views in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws with the resource name
 * of the first view it could not find. The constructor only stores what it is given, so bind is
 * the path that ties all fields to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from. To refer to a different tree, call bind or inflate again.
 */
public final class CustomPlayerVodControlBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final ProgressBar bottomProgress;
    @NonNull
    public final ImageView ivSetSpeedClose;
    @NonNull
    public final ImageView ivSpeedSelected;
    @NonNull
    public final ImageView ivVideoPlay;
    @NonNull
    public final LinearLayout layoutSetSpeed;
    /**
     * setSpeedSpace is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View setSpeedSpace;
    @NonNull
    public final TextView tvBottomProgress;
    @NonNull
    public final TextView tvSetSpeed;
    @NonNull
    public final TextView tvSetSpeed1;
    @NonNull
    public final TextView tvSetSpeed1Half;
    @NonNull
    public final TextView tvSetSpeed2;
    @NonNull
    public final TextView tvSetSpeedTip;

    /**
     * The constructor does no lookups or checks of its own. Calling it directly with views from
     * different trees is not caught here, unlike bind, which takes every view from under one root.
     */
    public CustomPlayerVodControlBinding(@NonNull CoordinatorLayout root,
            @NonNull ConstraintLayout bottomContainer, @NonNull ProgressBar bottomProgress,
            @NonNull ImageView ivSetSpeedClose, @NonNull ImageView ivSpeedSelected,
            @NonNull ImageView ivVideoPlay, @NonNull LinearLayout layoutSetSpeed,
            @NonNull View setSpeedSpace, @NonNull TextView tvBottomProgress,
            @NonNull TextView tvSetSpeed, @NonNull TextView tvSetSpeed1,
            @NonNull TextView tvSetSpeed1Half, @NonNull TextView tvSetSpeed2,
            @NonNull TextView tvSetSpeedTip) {
        this.root = root;
        this.bottomContainer = bottomContainer;
        this.bottomProgress = bottomProgress;
        this.ivSetSpeedClose = ivSetSpeedClose;
        this.ivSpeedSelected = ivSpeedSelected;
        this.ivVideoPlay = ivVideoPlay;
        this.layoutSetSpeed = layoutSetSpeed;
        this.setSpeedSpace = setSpeedSpace;
        this.tvBottomProgress = tvBottomProgress;
        this.tvSetSpeed = tvSetSpeed;
        this.tvSetSpeed1 = tvSetSpeed1;
        this.tvSetSpeed1Half = tvSetSpeed1Half;
        this.tvSetSpeed2 = tvSetSpeed2;
        this.tvSetSpeedTip = tvSetSpeedTip;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomPlayerVodControlBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first missing view, so only that view is
        // reported. For example, if both tv_set_speed_1 and tv_set_speed_2 are absent, the message
        // names tv_set_speed_1.
        int id;
        missingId: {
            // id is updated before each lookup so that the code after the labeled block knows
            // which ID failed.
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(view, R.id.bottom_container);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.bottom_progress;
            ProgressBar bottomProgress = ViewBindings.findChildViewById(view, R.id.bottom_progress);
            if (bottomProgress == null) {
                break missingId;
            }
            id = R.id.iv_set_speed_close;
            ImageView ivSetSpeedClose = ViewBindings.findChildViewById(view, R.id.iv_set_speed_close);
            if (ivSetSpeedClose == null) {
                break missingId;
            }
            id = R.id.iv_speed_selected;
            ImageView ivSpeedSelected = ViewBindings.findChildViewById(view, R.id.iv_speed_selected);
            if (ivSpeedSelected == null) {
                break missingId;
            }
            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(view, R.id.iv_video_play);
            if (ivVideoPlay == null) {
                break missingId;
            }
            id = R.id.layout_set_speed;
            LinearLayout layoutSetSpeed = ViewBindings.findChildViewById(view, R.id.layout_set_speed);
            if (layoutSetSpeed == null) {
                break missingId;
            }
            id = R.id.set_speed_space;
            // This lookup asks only for a View, so the layout may use any view type for
            // set_speed_space without breaking bind.
            View setSpeedSpace = ViewBindings.findChildViewById(view, R.id.set_speed_space);
            if (setSpeedSpace == null) {
                break missingId;
            }
            id = R.id.tv_bottom_progress;
            TextView tvBottomProgress = ViewBindings.findChildViewById(view, R.id.tv_bottom_progress);
            if (tvBottomProgress == null) {
                break missingId;
            }
            id = R.id.tv_set_speed;
            TextView tvSetSpeed = ViewBindings.findChildViewById(view, R.id.tv_set_speed);
            if (tvSetSpeed == null) {
                break missingId;
            }
            id = R.id.tv_set_speed_1;
            TextView tvSetSpeed1 = ViewBindings.findChildViewById(view, R.id.tv_set_speed_1);
            if (tvSetSpeed1 == null) {
                break missingId;
            }
            id = R.id.tv_set_speed_1_half;
            TextView tvSetSpeed1Half = ViewBindings.findChildViewById(view, R.id.tv_set_speed_1_half);
            if (tvSetSpeed1Half == null) {
                break missingId;
            }
            id = R.id.tv_set_speed_2;
            TextView tvSetSpeed2 = ViewBindings.findChildViewById(view, R.id.tv_set_speed_2);
            if (tvSetSpeed2 == null) {
                break missingId;
            }
            id = R.id.tv_set_speed_tip;
            TextView tvSetSpeedTip = ViewBindings.findChildViewById(view, R.id.tv_set_speed_tip);
            if (tvSetSpeedTip == null) {
                break missingId;
            }
            // The cast of the root to CoordinatorLayout happens only after all thirteen lookups
            // succeed. A root of another type throws ClassCastException here, not the missing-view
            // error.
            return new CustomPlayerVodControlBinding((CoordinatorLayout) view, bottomContainer, bottomProgress, ivSetSpeedClose, ivSpeedSelected, ivVideoPlay, layoutSetSpeed, setSpeedSpace, tvBottomProgress, tvSetSpeed, tvSetSpeed1, tvSetSpeed1Half, tvSetSpeed2, tvSetSpeedTip);
        }
        // getResourceName maps the failing int ID back to its "package:id/name" form for the
        // message below.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomPlayerVodControlBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. Adding is then decided by attachToParent.
        View root = inflater.inflate(R.layout.custom_player_layout_vod_control_view, parent, false);
        if (attachToParent) {
            // This branch dereferences parent, so a caller passing attachToParent true must also
            // pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomPlayerVodControlBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent and no attach, so the returned root has no container layout
        // params and the caller must place it.
        return inflateWithAttach(inflater, null, false);
    }
}
