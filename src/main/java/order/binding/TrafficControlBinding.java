/*
 * Ties the traffic control screen layout to a RelativeLayout root and seven children held in final
 * fields: a HeadView, a LinearLayout, an AppCompatTextView and four TextViews. Inflate builds the
 * view tree and passes its root to bind. Bind checks each child by id in field order, returning a
 * binding only when all seven are present and otherwise throwing for the first one absent. Every
 * field of a returned instance is therefore non-null.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.HeadView;

public final class TrafficControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view under head_view must be a HeadView. A view of another class there fails with a
   * ClassCastException during bind, not with the missing-view error.
   */
  @NonNull
  public final HeadView headView;

  @NonNull
  public final LinearLayout trafficControlShow;

  @NonNull
  public final TextView tvTrafficControlEnd;

  @NonNull
  public final TextView tvTrafficControlHint;

  /**
   * Declared as AppCompatTextView, narrower than the other text fields. The layout's
   * tv_traffic_control_save must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvTrafficControlSave;

  @NonNull
  public final TextView tvTrafficControlStart;

  @NonNull
  public final TextView tvTrafficControlTitle;

  /**
   * Assigns each argument to its matching field without checks. Parameter order must match the
   * call at the end of bind.
   */
  public TrafficControlBinding(@NonNull RelativeLayout rootView, @NonNull HeadView headView,
      @NonNull LinearLayout trafficControlShow, @NonNull TextView tvTrafficControlEnd,
      @NonNull TextView tvTrafficControlHint, @NonNull AppCompatTextView tvTrafficControlSave,
      @NonNull TextView tvTrafficControlStart, @NonNull TextView tvTrafficControlTitle) {
    this.rootView = rootView;
    this.headView = headView;
    this.trafficControlShow = trafficControlShow;
    this.tvTrafficControlEnd = tvTrafficControlEnd;
    this.tvTrafficControlHint = tvTrafficControlHint;
    this.tvTrafficControlSave = tvTrafficControlSave;
    this.tvTrafficControlStart = tvTrafficControlStart;
    this.tvTrafficControlTitle = tvTrafficControlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached while letting a non-null parent set its layout
    // parameters. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_traffic_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficControlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming that view. If
    // tv_traffic_control_hint is absent, head_view, traffic_control_show and
    // tv_traffic_control_end have already been found, and id equals R.id.tv_traffic_control_hint
    // at the throw.
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.traffic_control_show;
      LinearLayout trafficControlShow = ViewBindings.findChildViewById(rootView, id);
      if (trafficControlShow == null) {
        break missingId;
      }

      id = R.id.tv_traffic_control_end;
      TextView tvTrafficControlEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlEnd == null) {
        break missingId;
      }

      id = R.id.tv_traffic_control_hint;
      TextView tvTrafficControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlHint == null) {
        break missingId;
      }

      id = R.id.tv_traffic_control_save;
      AppCompatTextView tvTrafficControlSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlSave == null) {
        break missingId;
      }

      id = R.id.tv_traffic_control_start;
      TextView tvTrafficControlStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlStart == null) {
        break missingId;
      }

      id = R.id.tv_traffic_control_title;
      TextView tvTrafficControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficControlTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws a
      // ClassCastException after all seven lookups have passed.
      return new TrafficControlBinding((RelativeLayout) rootView, headView, trafficControlShow,
          tvTrafficControlEnd, tvTrafficControlHint, tvTrafficControlSave, tvTrafficControlStart,
          tvTrafficControlTitle);
    }
    // Reached only by a break, so id always holds the first missing view's id. That id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
