/*
 * Gives typed access to the activity_maintenance_home layout: a LinearLayout root holding a
 * HeadView and a FrameLayout with ID fragment_container. inflate builds the tree and passes its
 * root to bind, which finds both children by ID and throws if either is missing, so both fields
 * are always set on an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class MaintenanceHomeActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final HeadView headView;

    public MaintenanceHomeActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.headView = headView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintenanceHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the new root, not the parent, is returned for bind; a true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_maintenance_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceHomeActivityBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID being searched, so after a break it names the missing view;
        // fragment_container is checked before head_view.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.head_view;
            HeadView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new MaintenanceHomeActivityBinding((LinearLayout) rootView, fragmentContainer,
                    headView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
