/*
 * Binds a dialog layout rooted in a RelativeLayout to eight typed fields. These are two text views
 * and a LinearLayout for the detect actions, a nested binding for the included loading layout, a
 * touch-outside view, a close icon, a RecyclerView and a text view. bind resolves the IDs in a
 * fixed order and turns the included view into its own binding as soon as it is found. It throws
 * with the name of the first ID that comes back null. Both inflate overloads route through bind,
 * so callers get either a complete binding or an exception.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

/**
 * Holds typed references to the views of dailog_order_detection_layout. zalvoViaLoadingLayout
 * wraps an included layout in its own ItemZalvoViaLoadingBinding rather than exposing a raw View.
 */
public final class OrderDetectionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView detectAgainTv;

    @NonNull
    public final TextView detectCompleteTv;

    @NonNull
    public final LinearLayout detectOperateLayout;

    /**
     * Built from the view with ID order_detect_loading_layout, not from an ID that matches the
     * field name.
     */
    @NonNull
    public final ItemZalvoViaLoadingBinding zalvoViaLoadingLayout;

    /**
     * Filled from order_detect_touch_outside. Only its presence is checked, and any View type
     * fits.
     */
    @NonNull
    public final View zalvoViaTouchOutside;

    @NonNull
    public final ImageView orderDetectionCloseIv;

    @NonNull
    public final RecyclerView orderDetectionRv;

    @NonNull
    public final TextView orderDetectionTv;

    /**
     * Stores the arguments as given with no checks. Callers outside bind must supply an
     * already-bound nested binding themselves.
     */
    public OrderDetectionBinding(@NonNull RelativeLayout root, @NonNull TextView detectAgainTv,
                                  @NonNull TextView detectCompleteTv, @NonNull LinearLayout detectOperateLayout,
                                  @NonNull ItemZalvoViaLoadingBinding zalvoViaLoadingLayout,
                                  @NonNull View zalvoViaTouchOutside, @NonNull ImageView orderDetectionCloseIv,
                                  @NonNull RecyclerView orderDetectionRv, @NonNull TextView orderDetectionTv) {
        this.root = root;
        this.detectAgainTv = detectAgainTv;
        this.detectCompleteTv = detectCompleteTv;
        this.detectOperateLayout = detectOperateLayout;
        this.zalvoViaLoadingLayout = zalvoViaLoadingLayout;
        this.zalvoViaTouchOutside = zalvoViaTouchOutside;
        this.orderDetectionCloseIv = orderDetectionCloseIv;
        this.orderDetectionRv = orderDetectionRv;
        this.orderDetectionTv = orderDetectionTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderDetectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetectionBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only contributes layout params. The explicit
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dailog_order_detection_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDetectionBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it naming the null view. Example:
        // if detect_operate_layout is missing, id holds that ID and the included layout is never
        // looked up or bound.
        missingId: {
            id = R.id.detect_again_tv;
            TextView detectAgainTv = ViewBindings.findChildViewById(rootView, id);
            if (detectAgainTv == null) {
                break missingId;
            }

            id = R.id.detect_complete_tv;
            TextView detectCompleteTv = ViewBindings.findChildViewById(rootView, id);
            if (detectCompleteTv == null) {
                break missingId;
            }

            id = R.id.detect_operate_layout;
            LinearLayout detectOperateLayout = ViewBindings.findChildViewById(rootView, id);
            if (detectOperateLayout == null) {
                break missingId;
            }

            id = R.id.order_detect_loading_layout;
            // Kept as a plain View because it is handed to ItemZalvoViaLoadingBinding.bind instead
            // of being stored.
            View zalvoViaLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (zalvoViaLoadingLayout == null) {
                break missingId;
            }
            // The included layout is bound here, before the remaining IDs are checked, so anything
            // ItemZalvoViaLoadingBinding.bind throws leaves this method directly and not through the
            // missingId path. Moving this line changes which failure is seen first.
            ItemZalvoViaLoadingBinding binding_zalvoViaLoadingLayout = ItemZalvoViaLoadingBinding.bind(zalvoViaLoadingLayout);

            id = R.id.order_detect_touch_outside;
            View zalvoViaTouchOutside = ViewBindings.findChildViewById(rootView, id);
            if (zalvoViaTouchOutside == null) {
                break missingId;
            }

            id = R.id.order_detection_close_iv;
            ImageView orderDetectionCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (orderDetectionCloseIv == null) {
                break missingId;
            }

            id = R.id.order_detection_rv;
            RecyclerView orderDetectionRv = ViewBindings.findChildViewById(rootView, id);
            if (orderDetectionRv == null) {
                break missingId;
            }

            id = R.id.order_detection_tv;
            TextView orderDetectionTv = ViewBindings.findChildViewById(rootView, id);
            if (orderDetectionTv == null) {
                break missingId;
            }

            // The nested binding, not the raw included view, goes into the constructor. The root
            // must be a RelativeLayout, or the cast throws ClassCastException.
            return new OrderDetectionBinding((RelativeLayout) rootView, detectAgainTv, detectCompleteTv,
                    detectOperateLayout, binding_zalvoViaLoadingLayout, zalvoViaTouchOutside,
                    orderDetectionCloseIv, orderDetectionRv, orderDetectionTv);
        }
        // Example: if only the final text view is missing, id holds R.id.order_detection_tv and
        // the message ends with its package:id/order_detection_tv name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
