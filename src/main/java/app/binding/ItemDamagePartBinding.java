/*
 * Builds a typed holder for the item_damage_part layout, whose LinearLayout root has one required
 * child, the damage name text view. bind casts the root, finds that child, and builds the binding
 * or throws with the child's resource name. inflate and inflateWithAttach inflate the layout and
 * finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ItemDamagePartBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * content is the same object as root: bind passes the root view for both.
     */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView tvDamageName;

    public ItemDamagePartBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
            @NonNull TextView tvDamageName) {
        this.root = root;
        this.content = content;
        this.tvDamageName = tvDamageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDamagePartBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // This cast runs before the lookup, so a root that is not a LinearLayout fails with a
            // ClassCastException before any missing-view check.
            LinearLayout content = (LinearLayout) view;
            id = R.id.tv_damage_name;
            TextView tvDamageName = ViewBindings.findChildViewById(view, R.id.tv_damage_name);
            if (tvDamageName == null) {
                break missingId;
            }
            // Passing the view twice makes root and content two names for one LinearLayout.
            return new ItemDamagePartBinding((LinearLayout) view, content, tvDamageName);
        }
        // Reached only when tv_damage_name is absent, so the message always ends with that view's
        // resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemDamagePartBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params. Attaching happens below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_damage_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDamagePartBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left unattached and gets no container layout params.
        return inflateWithAttach(inflater, null, false);
    }
}
