/*
 * Wraps the view tree inflated from R.layout.dailog_queue_rule_layout in an object whose final
 * fields hold its CardView root and four child views, so callers reach them without repeated
 * lookups. Both inflate overloads end in bind. bind finds each child by ID and either builds the
 * object or throws, naming the first ID it could not find. Once an instance exists, every field
 * refers to a view that was present under the root when bind ran.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class DailogQueueRuleLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView ivWebClose;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final FrameLayout webviewFragmentContainer;

  public DailogQueueRuleLayoutBinding(@NonNull CardView root,
      @NonNull AppCompatImageView ivWebClose, @NonNull RelativeLayout rlCloseDialog,
      @NonNull RelativeLayout rlTop, @NonNull FrameLayout webviewFragmentContainer) {
    this.root = root;
    this.ivWebClose = ivWebClose;
    this.rlCloseDialog = rlCloseDialog;
    this.rlTop = rlTop;
    this.webviewFragmentContainer = webviewFragmentContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DailogQueueRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogQueueRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built from it. Attaching is left to
    // the step below, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dailog_queue_rule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogQueueRuleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that
    // failed. The checks run in a fixed order, so with several views absent the message names the
    // earliest, for example iv_web_close before rl_top.
    missingId: {
      id = R.id.iv_web_close;
      AppCompatImageView ivWebClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWebClose == null) {
        break missingId;
      }

      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.webview_fragment_container;
      FrameLayout webviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if
      // rootView is not a CardView.
      return new DailogQueueRuleLayoutBinding((CardView) rootView, ivWebClose, rlCloseDialog,
          rlTop, webviewFragmentContainer);
    }
    // For example, with no rl_top under rootView, id equals R.id.rl_top and the thrown message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
