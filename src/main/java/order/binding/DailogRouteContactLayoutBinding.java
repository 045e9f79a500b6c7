/*
 * Holds typed references to the LinearLayout root and the four RelativeLayout children of
 * R.layout.dailog_route_contact_layout. inflate creates the tree and passes it to bind. bind
 * resolves every child by ID before construction, so a returned instance never has a null field. A
 * missing child stops binding with a NullPointerException naming its resource ID.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class DailogRouteContactLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final RelativeLayout rlContactCall;

  @NonNull
  public final RelativeLayout rlContactIm;

  @NonNull
  public final RelativeLayout rlTop;

  public DailogRouteContactLayoutBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout rlCloseDialog, @NonNull RelativeLayout rlContactCall,
      @NonNull RelativeLayout rlContactIm, @NonNull RelativeLayout rlTop) {
    this.root = root;
    this.rlCloseDialog = rlCloseDialog;
    this.rlContactCall = rlContactCall;
    this.rlContactIm = rlContactIm;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DailogRouteContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent and no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogRouteContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that adding happens once, below. A parent is still
    // useful for layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dailog_route_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogRouteContactLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so the throw below can name the view that was
    // missing; a break skips construction entirely.
    missingId: {
      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_contact_call;
      RelativeLayout rlContactCall = ViewBindings.findChildViewById(rootView, id);
      if (rlContactCall == null) {
        break missingId;
      }

      id = R.id.rl_contact_im;
      RelativeLayout rlContactIm = ViewBindings.findChildViewById(rootView, id);
      if (rlContactIm == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // All four lookups returned views; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new DailogRouteContactLayoutBinding((LinearLayout) rootView, rlCloseDialog,
          rlContactCall, rlContactIm, rlTop);
    }
    // If, say, rl_contact_im is absent, id still holds R.id.rl_contact_im and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
