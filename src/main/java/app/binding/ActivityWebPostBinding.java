/*
 * Builds a typed holder for the views of the activity_web_post layout. inflateWithAttach inflates
 * the layout and passes the new root to bind. bind finds the head view, progress bar and web view
 * under that root and gives them, with the root, to the constructor. inflate is the same path with
 * no parent, and bind can also be called on a view inflated elsewhere. If a required view is
 * absent, bind throws rather than returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityWebPostBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    public ActivityWebPostBinding(@NonNull RelativeLayout root,
            @NonNull HeadView headView, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.root = root;
        this.headView = headView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWebPostBinding bind(@NonNull View view) {
        int id;
        // id is set again before each lookup, so after a break out of this block it names the view
        // that was not found.
        missingId: {
            id = R.id.head_view;
            HeadView headView = ViewBindings.findChildViewById(view, R.id.head_view);
            if (headView == null) {
                break missingId;
            }
            id = R.id.progressbar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressbar);
            if (progressBar == null) {
                break missingId;
            }
            // This ID comes from a different generated R class than the two above, but it must
            // still match a view inside this layout, or the lookup returns null.
            id = com.t3.pay.R.id.webview;
            WebView webView = ViewBindings.findChildViewById(view, com.t3.pay.R.id.webview);
            if (webView == null) {
                break missingId;
            }
            // The root is cast only after all three lookups succeed, so a root that is not a
            // RelativeLayout fails here with a ClassCastException.
            return new ActivityWebPostBinding((RelativeLayout) view, headView, progressBar, webView);
        }
        // getResourceName turns the int ID into a "package:id/name" string, so a missing progress
        // bar gives a message ending in ":id/progressbar".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityWebPostBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. Attaching is done by
        // hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and the caller must
        // attach it itself.
        return inflateWithAttach(inflater, null, false);
    }
}
