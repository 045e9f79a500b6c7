/*
 * Gives typed fields for the fragment_dialog_more_actions_layout tree: a ConstraintLayout root
 * holding a close icon, a RecyclerView and four text views. inflate produces the tree and forwards
 * it to bind. bind resolves the six children in order and throws on the first absent one, so an
 * instance always carries all six. The class only holds references and sets no adapter or
 * listener.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class MoreActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView moreActionsCloseIv;

    /**
     * bind attaches nothing to this list. Any adapter has to be set on it by the code that owns
     * the binding.
     */
    @NonNull
    public final RecyclerView moreActionsRv;

    @NonNull
    public final TextView moreActionsTv;

    @NonNull
    public final TextView tvCancelOrder;

    @NonNull
    public final TextView tvCancelTips;

    @NonNull
    public final TextView tvFinishCar;

    public MoreActionsBinding(@NonNull ConstraintLayout root, @NonNull ImageView moreActionsCloseIv,
                               @NonNull RecyclerView moreActionsRv, @NonNull TextView moreActionsTv,
                               @NonNull TextView tvCancelOrder, @NonNull TextView tvCancelTips, @NonNull TextView tvFinishCar) {
        this.root = root;
        this.moreActionsCloseIv = moreActionsCloseIv;
        this.moreActionsRv = moreActionsRv;
        this.moreActionsTv = moreActionsTv;
        this.tvCancelOrder = tvCancelOrder;
        this.tvCancelTips = tvCancelTips;
        this.tvFinishCar = tvFinishCar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActionsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false and the parent only shapes the layout params. If attachToParent is
        // true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_dialog_more_actions_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreActionsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so breaking out reports exactly the view that was
        // null. Example: if more_actions_rv is missing, id holds R.id.more_actions_rv and the four
        // text views are never looked up.
        missingId: {
            id = R.id.more_actions_close_iv;
            ImageView moreActionsCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (moreActionsCloseIv == null) {
                break missingId;
            }

            id = R.id.more_actions_rv;
            RecyclerView moreActionsRv = ViewBindings.findChildViewById(rootView, id);
            if (moreActionsRv == null) {
                break missingId;
            }

            id = R.id.more_actions_tv;
            TextView moreActionsTv = ViewBindings.findChildViewById(rootView, id);
            if (moreActionsTv == null) {
                break missingId;
            }

            id = R.id.tv_cancel_order;
            TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelOrder == null) {
                break missingId;
            }

            id = R.id.tv_cancel_tips;
            TextView tvCancelTips = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelTips == null) {
                break missingId;
            }

            id = R.id.tv_finish_car;
            TextView tvFinishCar = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishCar == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Any other root type throws
            // ClassCastException after all six children were found.
            return new MoreActionsBinding((ConstraintLayout) rootView, moreActionsCloseIv,
                    moreActionsRv, moreActionsTv, tvCancelOrder, tvCancelTips, tvFinishCar);
        }
        // Converts the failing int ID to its full resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
