/*
 * Wraps the inflated fragment_main_home_new layout and holds typed references to its root plus
 * seventeen of its views, so callers reach them without their own lookups. The static bind method
 * resolves every view by id in a fixed order and calls the private constructor only after that. An
 * instance therefore exists only when all views were found, and the first absent id aborts with a
 * NullPointerException naming that resource. inflate delegates to inflateWithParent, which
 * inflates the layout and ends in bind, so all three creation paths share the same checks. The
 * references are final and set once, and the instance keeps no other state.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletia.lib.view.MarqueeTextView;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.activity.HomeHeaderViewNew;

public final class FragmentMainHomeNewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
     * LinearLayout to fill this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout activityLayoutMore;

    @NonNull
    public final ConstraintLayout networkStatusLayout;

    @NonNull
    public final RelativeLayout floatWindowFirst;

    @NonNull
    public final TextView floatWindowFirstText;

    @NonNull
    public final HomeHeaderViewNew dataBoard;

    @NonNull
    public final ImageView networkStatusIcon;

    @NonNull
    public final ImageView safeIcon;

    /**
     * Holds the same object as rootView, because bind passes the cast root for this parameter as
     * well as for the root itself.
     */
    @NonNull
    public final LinearLayout fragmentHomeLayout;

    @NonNull
    public final LinearLayout listenerOrderLayout;

    @NonNull
    public final LinearLayout orderSetLayout;

    @NonNull
    public final LinearLayout workOnLayout;

    @NonNull
    public final LinearLayout workOffLayout;

    @NonNull
    public final SmartRefreshLayout homeRefreshLayout;

    @NonNull
    public final MarqueeTextView ralriroInfoText;

    @NonNull
    public final TextView networkStatusText;

    @NonNull
    public final TextView operationButton;

    @NonNull
    public final FrameLayout webviewContainer;

    /**
     * Private, so instances come only from bind after each view has been checked for null; it just
     * stores its arguments. The parameter order must match the call in bind: many neighbouring
     * parameters share a type, so a swap would still compile and silently exchange views.
     */
    private FragmentMainHomeNewBinding(@NonNull LinearLayout rootView,
                                       @NonNull ConstraintLayout clActivityLayoutMore,
                                       @NonNull ConstraintLayout clNetworkStatus,
                                       @NonNull RelativeLayout homeFloatWindowFirst,
                                       @NonNull TextView homeFloatWindowFirstText,
                                       @NonNull HomeHeaderViewNew hvDataBoard,
                                       @NonNull ImageView ivNetworkStatus,
                                       @NonNull ImageView ivSafe, @NonNull LinearLayout fragmentHomeLayout,
                                       @NonNull LinearLayout llListenerOrder, @NonNull LinearLayout llOrderSet,
                                       @NonNull LinearLayout llWorkOn, @NonNull LinearLayout llWorkoff,
                                       @NonNull SmartRefreshLayout sflHome,
                                       @NonNull MarqueeTextView tvRalriroInfo,
                                       @NonNull TextView tvNetworkStatus,
                                       @NonNull TextView tvOpeationBtn,
                                       @NonNull FrameLayout webivewFragmentContainer) {
        this.rootView = rootView;
        this.activityLayoutMore = clActivityLayoutMore;
        this.networkStatusLayout = clNetworkStatus;
        this.floatWindowFirst = homeFloatWindowFirst;
        this.floatWindowFirstText = homeFloatWindowFirstText;
        this.dataBoard = hvDataBoard;
        this.networkStatusIcon = ivNetworkStatus;
        this.safeIcon = ivSafe;
        this.fragmentHomeLayout = fragmentHomeLayout;
        this.listenerOrderLayout = llListenerOrder;
        this.orderSetLayout = llOrderSet;
        this.workOnLayout = llWorkOn;
        this.workOffLayout = llWorkoff;
        this.homeRefreshLayout = sflHome;
        this.ralriroInfoText = tvRalriroInfo;
        this.networkStatusText = tvNetworkStatus;
        this.operationButton = tvOpeationBtn;
        this.webviewContainer = webivewFragmentContainer;
    }

    /**
     * Satisfies ViewBinding by returning the same view that bind received, narrowed to
     * LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required view under rootView, where findViewById also matches rootView itself,
     * and builds the binding only when every lookup succeeds. Only the first absent view is
     * reported. If both cl_network_status and iv_safe are absent, the exception names
     * cl_network_status, because the break happens at its check while id still holds that value,
     * and the later lookups never run.
     */
    @NonNull
    public static FragmentMainHomeNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.cl_activity_layout_more;
            ConstraintLayout clActivityLayoutMore = rootView.findViewById(id);
            if (clActivityLayoutMore == null) {
                break missingId;
            }

            id = R.id.cl_network_status;
            ConstraintLayout clNetworkStatus = rootView.findViewById(id);
            if (clNetworkStatus == null) {
                break missingId;
            }

            id = R.id.home_float_window_first;
            RelativeLayout homeFloatWindowFirst = rootView.findViewById(id);
            if (homeFloatWindowFirst == null) {
                break missingId;
            }

            id = R.id.home_float_window_first_text;
            TextView homeFloatWindowFirstText = rootView.findViewById(id);
            if (homeFloatWindowFirstText == null) {
                break missingId;
            }

            id = R.id.hv_data_board;
            HomeHeaderViewNew hvDataBoard = rootView.findViewById(id);
            if (hvDataBoard == null) {
                break missingId;
            }

            id = R.id.iv_network_status;
            ImageView ivNetworkStatus = rootView.findViewById(id);
            if (ivNetworkStatus == null) {
                break missingId;
            }

            id = R.id.iv_safe;
            ImageView ivSafe = rootView.findViewById(id);
            if (ivSafe == null) {
                break missingId;
            }

            // No lookup here: the root itself becomes fragmentHomeLayout. The cast throws
            // ClassCastException when the inflated root is not a LinearLayout, and it runs before
            // the lookups that follow it.
            LinearLayout fragmentLayout = (LinearLayout) rootView;

            id = R.id.ll_listener_order;
            LinearLayout llListenerOrder = rootView.findViewById(id);
            if (llListenerOrder == null) {
                break missingId;
            }

            id = R.id.ll_order_set;
            LinearLayout llOrderSet = rootView.findViewById(id);
            if (llOrderSet == null) {
                break missingId;
            }

            id = R.id.ll_work_on;
            LinearLayout llWorkOn = rootView.findViewById(id);
            if (llWorkOn == null) {
                break missingId;
            }

            id = R.id.ll_workoff;
            LinearLayout llWorkoff = rootView.findViewById(id);
            if (llWorkoff == null) {
                break missingId;
            }

            id = R.id.sfl_home;
            SmartRefreshLayout sflHome = rootView.findViewById(id);
            if (sflHome == null) {
                break missingId;
            }

            id = R.id.tv_ralriro_info;
            MarqueeTextView tvRalriroInfo = rootView.findViewById(id);
            if (tvRalriroInfo == null) {
                break missingId;
            }

            id = R.id.tv_network_status;
            TextView tvNetworkStatus = rootView.findViewById(id);
            if (tvNetworkStatus == null) {
                break missingId;
            }

            id = R.id.tv_opeation_btn;
            TextView tvOpeationBtn = rootView.findViewById(id);
            if (tvOpeationBtn == null) {
                break missingId;
            }

            id = R.id.webivew_fragment_container;
            FrameLayout webivewFragmentContainer = rootView.findViewById(id);
            if (webivewFragmentContainer == null) {
                break missingId;
            }

            // Reached only when all sixteen findViewById calls returned non-null; rootView is cast
            // again for the root field, giving the same object as fragmentLayout.
            return new FragmentMainHomeNewBinding((LinearLayout) rootView, clActivityLayoutMore, clNetworkStatus,
                    homeFloatWindowFirst, homeFloatWindowFirstText, hvDataBoard, ivNetworkStatus, ivSafe,
                    fragmentLayout, llListenerOrder, llOrderSet, llWorkOn, llWorkoff, sflHome,
                    tvRalriroInfo, tvNetworkStatus, tvOpeationBtn, webivewFragmentContainer);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message says which view the layout lacks; this line runs only after a break, since the
        // block otherwise returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false so the inflater still uses parent to build the root's
     * layout params, then attaches the root by addView only when attachToParent is true. Either
     * way the root goes through bind, so a binding returned from here has passed every view check.
     */
    @NonNull
    public static FragmentMainHomeNewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_home_new, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates with no parent and no attachment, so no container supplies layout params for the
     * root; the caller adds the root where it belongs.
     */
    @NonNull
    public static FragmentMainHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
