/*
 * Holds typed references to the root ConstraintLayout and ten views of the
 * fragment_main_home_ongoing_order layout. bind looks each one up by id and stops at the first
 * that is absent, throwing a NullPointerException that names it; otherwise it passes them all to
 * the private constructor. inflate and inflateWithParent inflate the layout and finish in bind, so
 * every path gets the same checks. Two fields, orderProgressBackground and anchorView, are typed
 * as plain View, so callers get only View methods on them without a cast.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class FragmentMainHomeOngoingOrderBinding implements ViewBinding {
    /**
     * Top-level view of the layout and the value getRoot returns; it must be a ConstraintLayout
     * for bind to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout appointLayout;

    @NonNull
    public final ConstraintLayout appointMoreLayout;

    @NonNull
    public final ConstraintLayout orderProgressLayout;

    @NonNull
    public final View orderProgressBackground;

    @NonNull
    public final TextView appointDateText;

    @NonNull
    public final TextView appointEndText;

    @NonNull
    public final TextView appointNumText;

    @NonNull
    public final TextView appointStartText;

    @NonNull
    public final TextView waitInfoOrderText;

    @NonNull
    public final View anchorView;

    /**
     * Only stores its arguments; being private, it is reached only through bind, which has already
     * checked each one for null. Keep the parameter order in step with the call in bind, since
     * several adjacent parameters share a type.
     */
    private FragmentMainHomeOngoingOrderBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull LinearLayout llAppoint,
                                                @NonNull ConstraintLayout llAppointMore,
                                                @NonNull ConstraintLayout llOrderProgress,
                                                @NonNull View orderProgressBg,
                                                @NonNull TextView tvAppointDate,
                                                @NonNull TextView tvAppointEnd,
                                                @NonNull TextView tvAppointNum,
                                                @NonNull TextView tvAppointStart,
                                                @NonNull TextView tvWaitinfoOrder,
                                                @NonNull View viewAnchor) {
        this.rootView = rootView;
        this.appointLayout = llAppoint;
        this.appointMoreLayout = llAppointMore;
        this.orderProgressLayout = llOrderProgress;
        this.orderProgressBackground = orderProgressBg;
        this.appointDateText = tvAppointDate;
        this.appointEndText = tvAppointEnd;
        this.appointNumText = tvAppointNum;
        this.appointStartText = tvAppointStart;
        this.waitInfoOrderText = tvWaitinfoOrder;
        this.anchorView = viewAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves ten ids in a fixed order under rootView and returns a new binding only if each
     * findViewById result is non-null. With ll_appoint present but ll_appoint_more absent, the
     * second check breaks out of the block with id equal to R.id.ll_appoint_more. That is the name
     * put in the exception, and the later ids are never looked up.
     */
    @NonNull
    public static FragmentMainHomeOngoingOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.ll_appoint;
            LinearLayout llAppoint = rootView.findViewById(id);
            if (llAppoint == null) {
                break missingId;
            }

            id = R.id.ll_appoint_more;
            ConstraintLayout llAppointMore = rootView.findViewById(id);
            if (llAppointMore == null) {
                break missingId;
            }

            id = R.id.ll_order_progress;
            ConstraintLayout llOrderProgress = rootView.findViewById(id);
            if (llOrderProgress == null) {
                break missingId;
            }

            id = R.id.order_progress_bg;
            // Looked up as plain View, so any view class carrying this id in the layout passes the
            // check.
            View orderProgressBg = rootView.findViewById(id);
            if (orderProgressBg == null) {
                break missingId;
            }

            id = R.id.tv_appoint_date;
            TextView tvAppointDate = rootView.findViewById(id);
            if (tvAppointDate == null) {
                break missingId;
            }

            id = R.id.tv_appoint_end;
            TextView tvAppointEnd = rootView.findViewById(id);
            if (tvAppointEnd == null) {
                break missingId;
            }

            id = R.id.tv_appoint_num;
            TextView tvAppointNum = rootView.findViewById(id);
            if (tvAppointNum == null) {
                break missingId;
            }

            id = R.id.tv_appoint_start;
            TextView tvAppointStart = rootView.findViewById(id);
            if (tvAppointStart == null) {
                break missingId;
            }

            id = R.id.tv_waitinfo_order;
            TextView tvWaitinfoOrder = rootView.findViewById(id);
            if (tvWaitinfoOrder == null) {
                break missingId;
            }

            id = R.id.view_anchor;
            // Typed as plain View like order_progress_bg, so only the presence of the id matters
            // here.
            View viewAnchor = rootView.findViewById(id);
            if (viewAnchor == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup has succeeded, so a root of the
            // wrong type surfaces as a ClassCastException rather than as the missing-view message.
            return new FragmentMainHomeOngoingOrderBinding((ConstraintLayout) rootView, llAppoint, llAppointMore,
                    llOrderProgress, orderProgressBg, tvAppointDate, tvAppointEnd, tvAppointNum,
                    tvAppointStart, tvWaitinfoOrder, viewAnchor);
        }
        // Runs only via break missingId and converts the failing id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToRoot is false in the inflate call, so parent only supplies layout params; addView
     * attaches the root afterwards when attachToParent is set, and bind then checks the views.
     */
    @NonNull
    public static FragmentMainHomeOngoingOrderBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_home_ongoing_order, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Parentless, unattached inflation for callers that place the root themselves.
     */
    @NonNull
    public static FragmentMainHomeOngoingOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
