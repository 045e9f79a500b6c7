/*
 * Gives typed access to the views of the maintenance-appointment layout. Callers either use
 * inflate, which builds the tree from the layout resource and passes its root to bind, or call
 * bind on a tree inflated elsewhere. bind looks up eight descendants by ID and constructs the
 * binding only when every one is found, so all fields of any instance are non-null. The instance
 * only holds view references and does no further work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class MaintenanceAppointmentBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the passed view to ConstraintLayout once all lookups succeed,
     * so a layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView appointmentInfo;

    @NonNull
    public final TextView maintenanceAddress;

    @NonNull
    public final AppCompatTextView maintenanceConfirmed;

    @NonNull
    public final TextView maintenanceShop;

    @NonNull
    public final TextView maintenanceTime;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout timeLayout;

    /**
     * Parameters come in a different order from the field declarations, with both LinearLayouts
     * first; six of them are TextView or a subtype, so swapping two in a call still compiles, and
     * bind must keep exactly this order.
     */
    public MaintenanceAppointmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout shopLayout, @NonNull LinearLayout timeLayout,
            @NonNull TextView appointmentInfo, @NonNull TextView maintenanceAddress,
            @NonNull AppCompatTextView maintenanceConfirmed, @NonNull TextView maintenanceShop,
            @NonNull TextView maintenanceTime, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.shopLayout = shopLayout;
        this.timeLayout = timeLayout;
        this.appointmentInfo = appointmentInfo;
        this.maintenanceAddress = maintenanceAddress;
        this.maintenanceConfirmed = maintenanceConfirmed;
        this.maintenanceShop = maintenanceShop;
        this.maintenanceTime = maintenanceTime;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceAppointmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with true would return the parent
        // rather than the new root; when requested, the root is added by hand below, and otherwise
        // the parent only supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_maintenance_appointment, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceAppointmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out of the labeled block
        // leaves id naming the first view not found; with several absent, only the earliest in
        // this order is reported.
        missingId: {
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

            id = R.id.tv_appointment_info;
            TextView appointmentInfo = ViewBindings.findChildViewById(rootView, id);
            if (appointmentInfo == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_address;
            TextView maintenanceAddress = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceAddress == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_confirmed;
            AppCompatTextView maintenanceConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceConfirmed == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_shop;
            TextView maintenanceShop = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceShop == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_time;
            TextView maintenanceTime = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceTime == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new MaintenanceAppointmentBinding((ConstraintLayout) rootView, shopLayout,
                    timeLayout, appointmentInfo, maintenanceAddress, maintenanceConfirmed,
                    maintenanceShop, maintenanceTime, timeText);
        }
        // getResourceName yields the full package:type/entry name, so a missing tv_time gives a
        // message ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
