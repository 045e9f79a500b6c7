/*
 * Binds head_view_with_statusbar, whose views are inflated directly into a caller-supplied parent
 * rather than under a root of their own. inflate requires that parent, adds the layout's views to
 * it, and then binds against the parent itself, so root ends up being the parent. bind finds six
 * children by ID in order: title frame, left image, right image, status bar space, right text and
 * title text. It throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/** A view binding for {@code head_view_with_statusbar.xml} layout. */
public final class HeadViewWithStatusbarBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull
  public final View root;

  /** The identifier {@code fl_title}. */
  @NonNull
  public final FrameLayout flTitle;

  /** The identifier {@code img_head_left}. */
  @NonNull
  public final ImageView imgHeadLeft;

  /** The identifier {@code img_head_right}. */
  @NonNull
  public final ImageView imgHeadRight;

  /** The identifier {@code status_bar_space}. */
  @NonNull
  public final Space statusBarSpace;

  /** The identifier {@code tx_head_right}. */
  @NonNull
  public final TextView txHeadRight;

  /** The identifier {@code tx_head_title}. */
  @NonNull
  public final TextView txHeadTitle;

  public HeadViewWithStatusbarBinding(@NonNull View root, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgHeadLeft, @NonNull ImageView imgHeadRight,
      @NonNull Space statusBarSpace, @NonNull TextView txHeadRight, @NonNull TextView txHeadTitle) {
    this.root = root;
    this.flTitle = flTitle;
    this.imgHeadLeft = imgHeadLeft;
    this.imgHeadRight = imgHeadRight;
    this.statusBarSpace = statusBarSpace;
    this.txHeadRight = txHeadRight;
    this.txHeadTitle = txHeadTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no overload without a parent, because this layout's views are placed straight into
   * the parent given here.
   */
  @NonNull
  public static HeadViewWithStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is only an annotation. A null parent fails
    // here with the message "parent" rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent. Its return value
    // is not needed because the binding is built from parent.
    inflater.inflate(R.layout.head_view_with_statusbar, parent);
    // Binding against parent means the lookups search parent's descendants, including any views it
    // held before this layout was added.
    return bind(parent);
  }

  @NonNull
  public static HeadViewWithStatusbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_head_left;
      ImageView imgHeadLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeadLeft == null) {
        break missingId;
      }

      id = R.id.img_head_right;
      ImageView imgHeadRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeadRight == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      Space statusBarSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tx_head_right;
      TextView txHeadRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txHeadRight == null) {
        break missingId;
      }

      id = R.id.tx_head_title;
      TextView txHeadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txHeadTitle == null) {
        break missingId;
      }

      // root is stored as the plain View passed in, with no cast, so any parent type is accepted.
      return new HeadViewWithStatusbarBinding(rootView, flTitle, imgHeadLeft, imgHeadRight,
          statusBarSpace, txHeadRight, txHeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
