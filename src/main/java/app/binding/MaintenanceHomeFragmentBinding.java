/*
 * Gives typed access to the fragment_maintanence_home layout: a LinearLayout root, a LoadingLayout
 * and a LinearLayout container. inflate builds the tree and passes its root to bind, which
 * resolves both children by ID and throws NullPointerException naming the first one missing, so an
 * instance never holds null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

import ezy.ui.layout.LoadingLayout;

public final class MaintenanceHomeFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LoadingLayout loadingLayout;

    /**
     * The constructor takes loadingLayout before llContainer, the reverse of the field
     * declarations; bind passes them in this order.
     */
    public MaintenanceHomeFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingLayout loadingLayout, @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintenanceHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, not the parent; attaching is
        // done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_maintanence_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceHomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.id_loading_layout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a LinearLayout; it runs only after
            // both lookups succeed.
            return new MaintenanceHomeFragmentBinding((LinearLayout) rootView, loadingLayout,
                    llContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
