/*
 * Builds a typed holder for the item_accident_report_history layout, whose root is a
 * ConstraintLayout. inflateWithAttach inflates the layout and passes the root to bind. bind first
 * finds the line1 view and wraps it with HorizontalLineBinding.bind, then finds eight text views.
 * It builds the binding only when all of them are present, and otherwise throws with the resource
 * name of the first missing view. View IDs come from two generated R classes: line1 from the
 * imported one, and the text views and the layout from the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.pay.R;

public final class ItemAccidentReportHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * line1 holds a nested binding rather than a view. Its views are reached through
     * HorizontalLineBinding, which is built from the view found under this root.
     */
    @NonNull
    public final HorizontalLineBinding line1;
    @NonNull
    public final TextView tvAccidentAddress;
    @NonNull
    public final TextView tvAccidentAddressColon;
    @NonNull
    public final TextView tvAccidentCheck;
    @NonNull
    public final TextView tvAccidentHurtInfo;
    @NonNull
    public final TextView tvAccidentHurtInfoColon;
    @NonNull
    public final TextView tvAccidentTime;
    @NonNull
    public final TextView tvAccidentTimeColon;
    @NonNull
    public final TextView tvMaintenanceNumber;

    public ItemAccidentReportHistoryBinding(@NonNull ConstraintLayout root,
            @NonNull HorizontalLineBinding line1, @NonNull TextView tvAccidentAddress,
            @NonNull TextView tvAccidentAddressColon, @NonNull TextView tvAccidentCheck,
            @NonNull TextView tvAccidentHurtInfo, @NonNull TextView tvAccidentHurtInfoColon,
            @NonNull TextView tvAccidentTime, @NonNull TextView tvAccidentTimeColon,
            @NonNull TextView tvMaintenanceNumber) {
        this.root = root;
        this.line1 = line1;
        this.tvAccidentAddress = tvAccidentAddress;
        this.tvAccidentAddressColon = tvAccidentAddressColon;
        this.tvAccidentCheck = tvAccidentCheck;
        this.tvAccidentHurtInfo = tvAccidentHurtInfo;
        this.tvAccidentHurtInfoColon = tvAccidentHurtInfoColon;
        this.tvAccidentTime = tvAccidentTime;
        this.tvAccidentTimeColon = tvAccidentTimeColon;
        this.tvMaintenanceNumber = tvMaintenanceNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAccidentReportHistoryBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // This is the only lookup that uses the imported R class. Its view is needed both for
            // its own check and as input to the nested binding below.
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(view, R.id.line1);
            if (line1 == null) {
                break missingId;
            }
            // The nested bind runs before any text view lookup. id still holds the line1 ID during
            // this call, so only this class's own missing-view errors are labeled by id.
            HorizontalLineBinding binding_line1 = HorizontalLineBinding.bind(line1);
            // The remaining seven lookups use IDs from the second R class. Each one sets id first,
            // so a failure names the exact text view.
            id = com.t3.adriver.R.id.tv_accident_address;
            TextView tvAccidentAddress = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_address);
            if (tvAccidentAddress == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_address_colon;
            TextView tvAccidentAddressColon = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_address_colon);
            if (tvAccidentAddressColon == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_check;
            TextView tvAccidentCheck = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_check);
            if (tvAccidentCheck == null) {
                break missingId;
            }
            // The lookups follow field order, so if both tv_accident_hurt_info and
            // tv_accident_time are missing, the message names tv_accident_hurt_info.
            id = com.t3.adriver.R.id.tv_accident_hurt_info;
            TextView tvAccidentHurtInfo = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_hurt_info);
            if (tvAccidentHurtInfo == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_hurt_info_colon;
            TextView tvAccidentHurtInfoColon = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_hurt_info_colon);
            if (tvAccidentHurtInfoColon == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_time;
            TextView tvAccidentTime = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_time);
            if (tvAccidentTime == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_time_colon;
            TextView tvAccidentTimeColon = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_time_colon);
            if (tvAccidentTimeColon == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_maintenance_number;
            TextView tvMaintenanceNumber = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_maintenance_number);
            if (tvMaintenanceNumber == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after every lookup succeeds. A root of
            // another type gives a ClassCastException here.
            return new ItemAccidentReportHistoryBinding((ConstraintLayout) view, binding_line1, tvAccidentAddress, tvAccidentAddressColon, tvAccidentCheck, tvAccidentHurtInfo, tvAccidentHurtInfoColon, tvAccidentTime, tvAccidentTimeColon, tvMaintenanceNumber);
        }
        // This is reached only through a break, and getResourceName turns the stored ID into the
        // "package:id/name" text used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAccidentReportHistoryBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the second R class, so its views must carry the IDs that bind
        // looks up.
        View root = inflater.inflate(com.t3.adriver.R.layout.item_accident_report_history, parent, false);
        if (attachToParent) {
            // parent is used without a null check, so attachToParent true must come with a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccidentReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent and no attach, so the returned root is not in any container
        // yet.
        return inflateWithAttach(inflater, null, false);
    }
}
