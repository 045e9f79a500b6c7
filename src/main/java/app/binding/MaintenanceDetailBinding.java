/*
 * Gives typed access to the nineteen views of the maintenance-detail layout: the root plus
 * eighteen descendants found by ID. inflate builds the tree from the layout resource and hands its
 * root to bind; bind can also be called on a tree inflated elsewhere. bind checks each lookup in
 * turn and constructs the binding only after all eighteen succeed, so no field of an instance is
 * null. Several IDs, such as ll_maintenance_shop, tv_maintenance_address and
 * tv_maintenance_confirmed, are the same ones MaintenanceAppointmentBinding looks up in its own
 * layout resource.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class MaintenanceDetailBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the passed view to ConstraintLayout only after every lookup
     * succeeds, so a layout with another root class fails with ClassCastException at that point.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView approvalIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView carInfo;

    @NonNull
    public final TextView carNumber;

    @NonNull
    public final TextView carStatus;

    @NonNull
    public final TextView maintenanceAddress;

    /**
     * maintenanceChange and maintenanceConfirmed are typed AppCompatTextView rather than TextView,
     * so the views with those IDs must be AppCompatTextView instances or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView maintenanceChange;

    @NonNull
    public final AppCompatTextView maintenanceConfirmed;

    @NonNull
    public final TextView maintenanceFixing;

    @NonNull
    public final TextView maintenanceId;

    @NonNull
    public final TextView maintenanceProject;

    @NonNull
    public final TextView maintenanceShop;

    @NonNull
    public final TextView maintenanceSpend;

    @NonNull
    public final TextView maintenanceTime;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView maintenanceWorkTime;

    /**
     * Argument order differs from field order: the image and four LinearLayouts come first, then
     * thirteen TextView-typed views. Because bottomLayout, detailLayout, shopLayout and timeLayout
     * share one type, as do the thirteen text views, a swapped argument still compiles and binds
     * the wrong view, so bind's call must follow this order exactly.
     */
    public MaintenanceDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView approvalIcon, @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout detailLayout, @NonNull LinearLayout shopLayout,
            @NonNull LinearLayout timeLayout, @NonNull TextView carInfo,
            @NonNull TextView carNumber, @NonNull TextView carStatus,
            @NonNull TextView maintenanceAddress, @NonNull AppCompatTextView maintenanceChange,
            @NonNull AppCompatTextView maintenanceConfirmed, @NonNull TextView maintenanceFixing,
            @NonNull TextView maintenanceId, @NonNull TextView maintenanceProject,
            @NonNull TextView maintenanceShop, @NonNull TextView maintenanceSpend,
            @NonNull TextView maintenanceTime, @NonNull TextView maintenanceWorkTime) {
        this.rootView = rootView;
        this.approvalIcon = approvalIcon;
        this.bottomLayout = bottomLayout;
        this.detailLayout = detailLayout;
        this.shopLayout = shopLayout;
        this.timeLayout = timeLayout;
        this.carInfo = carInfo;
        this.carNumber = carNumber;
        this.carStatus = carStatus;
        this.maintenanceAddress = maintenanceAddress;
        this.maintenanceChange = maintenanceChange;
        this.maintenanceConfirmed = maintenanceConfirmed;
        this.maintenanceFixing = maintenanceFixing;
        this.maintenanceId = maintenanceId;
        this.maintenanceProject = maintenanceProject;
        this.maintenanceShop = maintenanceShop;
        this.maintenanceSpend = maintenanceSpend;
        this.maintenanceTime = maintenanceTime;
        this.maintenanceWorkTime = maintenanceWorkTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false because true would return the parent, not the new root
        // that bind needs; the parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_maintenance_detail, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException; the one-argument overload always passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so breaking out of this labeled block leaves it naming the
        // view not found. Checks run in the order written: for example, with both tv_car_status
        // (eighth) and tv_maintenance_spend (sixteenth) absent, only tv_car_status is reported.
        missingId: {
            id = R.id.iv_approval;
            // findChildViewById searches the descendants of rootView but not rootView itself,
            // returning null when no view carries the ID.
            ImageView approvalIcon = ViewBindings.findChildViewById(rootView, id);
            if (approvalIcon == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.ll_maintenance_detail;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.ll_maintenance_shop;
            LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopLayout == null) {
                break missingId;
            }

            id = R.id.ll_maintenance_time;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.tv_car_info;
            TextView carInfo = ViewBindings.findChildViewById(rootView, id);
            if (carInfo == null) {
                break missingId;
            }

            id = R.id.tv_car_number;
            TextView carNumber = ViewBindings.findChildViewById(rootView, id);
            if (carNumber == null) {
                break missingId;
            }

            id = R.id.tv_car_status;
            TextView carStatus = ViewBindings.findChildViewById(rootView, id);
            if (carStatus == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_address;
            TextView maintenanceAddress = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceAddress == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_change;
            AppCompatTextView maintenanceChange = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceChange == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_confirmed;
            AppCompatTextView maintenanceConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceConfirmed == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_fixing;
            TextView maintenanceFixing = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceFixing == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_id;
            TextView maintenanceId = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceId == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_project;
            TextView maintenanceProject = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceProject == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_shop;
            TextView maintenanceShop = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceShop == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_spend;
            TextView maintenanceSpend = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceSpend == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_time;
            TextView maintenanceTime = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceTime == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_work_time;
            TextView maintenanceWorkTime = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceWorkTime == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned a view; the cast of rootView happens
            // here, after the lookups.
            return new MaintenanceDetailBinding((ConstraintLayout) rootView, approvalIcon,
                    bottomLayout, detailLayout, shopLayout, timeLayout, carInfo, carNumber,
                    carStatus, maintenanceAddress, maintenanceChange, maintenanceConfirmed,
                    maintenanceFixing, maintenanceId, maintenanceProject, maintenanceShop,
                    maintenanceSpend, maintenanceTime, maintenanceWorkTime);
        }
        // getResourceName converts the numeric ID to its package:type/entry form for the message;
        // the failure is raised as NullPointerException rather than returning null, keeping the
        // @NonNull contract of bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
