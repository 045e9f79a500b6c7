/*
 * Builds a typed holder for the views of the item_fix_history layout, whose root is a
 * ConstraintLayout. inflateWithAttach inflates that layout and passes the root to bind. bind finds
 * two line views and wraps each with HorizontalLineBinding.bind, then finds nine text views in
 * field order. It builds the binding only when all are present, and otherwise throws with the
 * resource name of the first missing view. View IDs come from two generated R classes: line1 from
 * the imported one, and line2, the text views and the layout from the other.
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

public final class ItemMelreTraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * line1 and line2 hold nested bindings rather than views. Each wraps a view found under this
     * root by its own ID.
     */
    @NonNull
    public final HorizontalLineBinding line1;
    @NonNull
    public final HorizontalLineBinding line2;
    @NonNull
    public final TextView tvAccidentAddress;
    @NonNull
    public final TextView tvAccidentAddressColon;
    @NonNull
    public final TextView tvAccidentCheck;
    @NonNull
    public final TextView tvAccidentNumber;
    @NonNull
    public final TextView tvAccidentShop;
    @NonNull
    public final TextView tvAccidentShopColon;
    @NonNull
    public final TextView tvAccidentStatus;
    @NonNull
    public final TextView tvAccidentTime;
    @NonNull
    public final TextView tvAccidentTimeColon;

    public ItemMelreTraBinding(@NonNull ConstraintLayout root,
            @NonNull HorizontalLineBinding line1, @NonNull HorizontalLineBinding line2,
            @NonNull TextView tvAccidentAddress, @NonNull TextView tvAccidentAddressColon,
            @NonNull TextView tvAccidentCheck, @NonNull TextView tvAccidentNumber,
            @NonNull TextView tvAccidentShop, @NonNull TextView tvAccidentShopColon,
            @NonNull TextView tvAccidentStatus, @NonNull TextView tvAccidentTime,
            @NonNull TextView tvAccidentTimeColon) {
        this.root = root;
        this.line1 = line1;
        this.line2 = line2;
        this.tvAccidentAddress = tvAccidentAddress;
        this.tvAccidentAddressColon = tvAccidentAddressColon;
        this.tvAccidentCheck = tvAccidentCheck;
        this.tvAccidentNumber = tvAccidentNumber;
        this.tvAccidentShop = tvAccidentShop;
        this.tvAccidentShopColon = tvAccidentShopColon;
        this.tvAccidentStatus = tvAccidentStatus;
        this.tvAccidentTime = tvAccidentTime;
        this.tvAccidentTimeColon = tvAccidentTimeColon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMelreTraBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // line1 is the only ID taken from the imported R class. The rest of bind uses the
            // second one.
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(view, R.id.line1);
            if (line1 == null) {
                break missingId;
            }
            // line1 is wrapped right after it is found, so its nested bind runs before line2 is
            // even looked up.
            HorizontalLineBinding binding_line1 = HorizontalLineBinding.bind(line1);
            // id moves to line2 only after line1's nested binding is built, so a missing line2 is
            // reported by its own name.
            id = com.t3.adriver.R.id.line2;
            View line2 = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.line2);
            if (line2 == null) {
                break missingId;
            }
            // The second nested binding is built from the line2 view, while id still points at
            // line2.
            HorizontalLineBinding binding_line2 = HorizontalLineBinding.bind(line2);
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
            // The text view lookups run in field order. If tv_accident_number and
            // tv_accident_status are both missing, only tv_accident_number appears in the message.
            id = com.t3.adriver.R.id.tv_accident_number;
            TextView tvAccidentNumber = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_number);
            if (tvAccidentNumber == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_shop;
            TextView tvAccidentShop = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_shop);
            if (tvAccidentShop == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_shop_colon;
            TextView tvAccidentShopColon = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_shop_colon);
            if (tvAccidentShopColon == null) {
                break missingId;
            }
            id = com.t3.adriver.R.id.tv_accident_status;
            TextView tvAccidentStatus = ViewBindings.findChildViewById(view, com.t3.adriver.R.id.tv_accident_status);
            if (tvAccidentStatus == null) {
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
            // The root is cast to ConstraintLayout only after both nested bindings and all nine
            // text views are in hand.
            return new ItemMelreTraBinding((ConstraintLayout) view, binding_line1, binding_line2, tvAccidentAddress, tvAccidentAddressColon, tvAccidentCheck, tvAccidentNumber, tvAccidentShop, tvAccidentShopColon, tvAccidentStatus, tvAccidentTime, tvAccidentTimeColon);
        }
        // getResourceName turns the last stored ID into "package:id/name". A missing
        // tv_accident_shop, for example, gives a message ending in ":id/tv_accident_shop".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMelreTraBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is item_fix_history from the second R class, so bind expects
        // the views that layout declares.
        View root = inflater.inflate(com.t3.adriver.R.layout.item_fix_history, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMelreTraBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent and no attach, so the caller must add the returned root to a
        // container.
        return inflateWithAttach(inflater, null, false);
    }
}
