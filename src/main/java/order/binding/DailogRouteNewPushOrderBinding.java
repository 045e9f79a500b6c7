/*
 * Holds direct references to the views of the dailog_route_new_push_order layout: a LinearLayout
 * root, a confirm LinearLayout and five text views. inflate builds the view tree and passes it to
 * bind. bind looks up every required child by ID and either returns a filled instance or throws
 * naming the first ID it could not find. The constructor is public for callers that already hold
 * the views.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class DailogRouteNewPushOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOriginReplay;

  @NonNull
  public final TextView tvPassengerReplay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given references as they are, with no null or hierarchy check, so callers that skip
   * bind must pass views that really sit under rootView.
   */
  public DailogRouteNewPushOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConfirm, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvOriginReplay, @NonNull TextView tvPassengerReplay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llConfirm = llConfirm;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvOriginReplay = tvOriginReplay;
    this.tvPassengerReplay = tvPassengerReplay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogRouteNewPushOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID last tried, so the message names the first missing view. For example, if tv_content
    // is absent, id is R.id.tv_content at the break, and tv_origin_replay onward are never
    // searched.
    missingId: {
      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_origin_replay;
      TextView tvOriginReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginReplay == null) {
        break missingId;
      }

      id = R.id.tv_passenger_replay;
      TextView tvPassengerReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerReplay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-ID message.
      return new DailogRouteNewPushOrderBinding((LinearLayout) rootView, llConfirm, tvConfirm,
          tvContent, tvOriginReplay, tvPassengerReplay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailogRouteNewPushOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogRouteNewPushOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_route_new_push_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
