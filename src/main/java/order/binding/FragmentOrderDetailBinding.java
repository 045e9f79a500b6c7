/*
 * Binds the fragment_order_detail layout. Its RelativeLayout root holds two header images, a
 * report row (a LinearLayout with its text and image), a FrameLayout detail container and a
 * ViewStub for the map. inflate turns the layout resource into a tree and passes it to bind. bind
 * looks up all seven children by id in a fixed order. Either every child is found and a binding is
 * built that holds them, or an exception names the first id that was absent.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadLeft;

  @NonNull
  public final ImageView ivHeadRight;

  @NonNull
  public final LinearLayout keyOrderDetailReport;

  @NonNull
  public final TextView keyOrderDetailReportDes;

  @NonNull
  public final ImageView keyOrderDetailReportImg;

  @NonNull
  public final FrameLayout layoutDetail;

  /**
   * The field holds the ViewStub, not the view it inflates into; once the stub is inflated it
   * leaves the hierarchy, so this reference no longer points at a live child.
   */
  @NonNull
  public final ViewStub mapView;

  public FragmentOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeadLeft, @NonNull ImageView ivHeadRight,
      @NonNull LinearLayout keyOrderDetailReport, @NonNull TextView keyOrderDetailReportDes,
      @NonNull ImageView keyOrderDetailReportImg, @NonNull FrameLayout layoutDetail,
      @NonNull ViewStub mapView) {
    this.rootView = rootView;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.keyOrderDetailReport = keyOrderDetailReport;
    this.keyOrderDetailReportDes = keyOrderDetailReportDes;
    this.keyOrderDetailReportImg = keyOrderDetailReportImg;
    this.layoutDetail = layoutDetail;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root can be returned to callers that add it themselves;
    // when attachToParent is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The seven lookups run in field order. For a tree missing only layout_detail, the first five
    // succeed, id is set to layout_detail, the sixth returns null, and the break skips the
    // map_view search.
    missingId: {
      id = R.id.iv_head_left;
      ImageView ivHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLeft == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      ImageView ivHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.key_order_detail_report;
      LinearLayout keyOrderDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (keyOrderDetailReport == null) {
        break missingId;
      }

      id = R.id.key_order_detail_report_des;
      TextView keyOrderDetailReportDes = ViewBindings.findChildViewById(rootView, id);
      if (keyOrderDetailReportDes == null) {
        break missingId;
      }

      id = R.id.key_order_detail_report_img;
      ImageView keyOrderDetailReportImg = ViewBindings.findChildViewById(rootView, id);
      if (keyOrderDetailReportImg == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      FrameLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.map_view;
      // A ViewStub is found by its id before it has been inflated, so this check passes on a
      // freshly inflated layout.
      ViewStub mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new FragmentOrderDetailBinding((RelativeLayout) rootView, ivHeadLeft, ivHeadRight,
          keyOrderDetailReport, keyOrderDetailReportDes, keyOrderDetailReportImg, layoutDetail,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
