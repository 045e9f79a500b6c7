/*
 * Binds the dailog_current_car_type_layout tree, rooted in a LinearLayout, to typed fields for
 * three radio buttons, their RadioGroup, a close icon, a top layout and two text views. inflate
 * creates the tree without attaching it, adds it to the parent only when asked, and then passes it
 * to bind. bind resolves all eight children and builds the binding. A missing child stops bind
 * with a NullPointerException that names that ID, so every field of a returned instance is set.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class CarTypeDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RadioButton rbCarTypeElectric;

    @NonNull
    public final RadioButton rbCarTypeGasoline;

    @NonNull
    public final RadioButton rbCarTypeHybrid;

    @NonNull
    public final RadioGroup rgCarTypeRadiogroup;

    /**
     * Filled from the rl_close_dialog ID. findChildViewById returns a generic type, so a view of
     * another class under that ID throws ClassCastException inside bind.
     */
    @NonNull
    public final ImageView closeDialogView;

    /**
     * Filled from the rl_top ID, which must hold a RelativeLayout for the assignment in bind to
     * succeed.
     */
    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView tvCarInfoTitle;

    @NonNull
    public final TextView tvCarTypeConfirm;

    public CarTypeDialogBinding(@NonNull LinearLayout root, @NonNull RadioButton rbCarTypeElectric,
                                 @NonNull RadioButton rbCarTypeGasoline, @NonNull RadioButton rbCarTypeHybrid,
                                 @NonNull RadioGroup rgCarTypeRadiogroup, @NonNull ImageView closeDialogView,
                                 @NonNull RelativeLayout topLayout, @NonNull TextView tvCarInfoTitle,
                                 @NonNull TextView tvCarTypeConfirm) {
        this.root = root;
        this.rbCarTypeElectric = rbCarTypeElectric;
        this.rbCarTypeGasoline = rbCarTypeGasoline;
        this.rbCarTypeHybrid = rbCarTypeHybrid;
        this.rgCarTypeRadiogroup = rgCarTypeRadiogroup;
        this.closeDialogView = closeDialogView;
        this.topLayout = topLayout;
        this.tvCarInfoTitle = tvCarInfoTitle;
        this.tvCarTypeConfirm = tvCarTypeConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CarTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and the parent, if any, only supplies layout params. The
        // explicit addView that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dailog_current_car_type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarTypeDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the eight lookups, so on a break it holds the ID that
        // came back null. IDs after that one are never checked.
        missingId: {
            // The three radio buttons are resolved before their RadioGroup. This order only
            // decides which missing ID is reported first.
            id = R.id.rb_car_type_electric;
            RadioButton rbCarTypeElectric = ViewBindings.findChildViewById(rootView, id);
            if (rbCarTypeElectric == null) {
                break missingId;
            }

            id = R.id.rb_car_type_gasoline;
            RadioButton rbCarTypeGasoline = ViewBindings.findChildViewById(rootView, id);
            if (rbCarTypeGasoline == null) {
                break missingId;
            }

            id = R.id.rb_car_type_hybrid;
            RadioButton rbCarTypeHybrid = ViewBindings.findChildViewById(rootView, id);
            if (rbCarTypeHybrid == null) {
                break missingId;
            }

            id = R.id.rg_car_type_radiogroup;
            RadioGroup rgCarTypeRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (rgCarTypeRadiogroup == null) {
                break missingId;
            }

            id = R.id.rl_close_dialog;
            ImageView closeDialogView = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogView == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_car_info_title;
            TextView tvCarInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_car_type_confirm;
            TextView tvCarTypeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvCarTypeConfirm == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root. A different root type fails with
            // ClassCastException even after every child was found.
            return new CarTypeDialogBinding((LinearLayout) rootView, rbCarTypeElectric,
                    rbCarTypeGasoline, rbCarTypeHybrid, rgCarTypeRadiogroup, closeDialogView,
                    topLayout, tvCarInfoTitle, tvCarTypeConfirm);
        }
        // getResourceName turns the int ID into its full name and appends it to the message. For
        // example, when only the confirm text is missing, the message ends with
        // package:id/tv_car_type_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
