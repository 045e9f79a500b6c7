/*
 * Binds a layout with a LinearLayout root to typed references for its four named children. The
 * inflate overloads inflate the layout without attaching, add it to the parent only when asked,
 * and pass the root to bind. bind finds each child in order and throws on the first one that is
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TaskCardTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView keyTaskDeadline;

  @NonNull
  public final ImageView keyTaskIcon;

  @NonNull
  public final ImageView keyTaskMore;

  @NonNull
  public final TextView keyTaskTitle;

  public TaskCardTopBinding(@NonNull LinearLayout rootView, @NonNull TextView keyTaskDeadline,
      @NonNull ImageView keyTaskIcon, @NonNull ImageView keyTaskMore,
      @NonNull TextView keyTaskTitle) {
    this.rootView = rootView;
    this.keyTaskDeadline = keyTaskDeadline;
    this.keyTaskIcon = keyTaskIcon;
    this.keyTaskMore = keyTaskMore;
    this.keyTaskTitle = keyTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCardTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params to the root, while the inflater itself never attaches.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_task_card_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCardTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow this order and end at the first absent view, and id keeps that view's id for
    // the message after the block. For example, a missing key_task_more is reported even if
    // key_task_title is also missing.
    missingId: {
      id = R.id.key_task_deadline;
      TextView keyTaskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskDeadline == null) {
        break missingId;
      }

      id = R.id.key_task_icon;
      ImageView keyTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskIcon == null) {
        break missingId;
      }

      id = R.id.key_task_more;
      ImageView keyTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskMore == null) {
        break missingId;
      }

      id = R.id.key_task_title;
      TextView keyTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new TaskCardTopBinding((LinearLayout) rootView, keyTaskDeadline, keyTaskIcon,
          keyTaskMore, keyTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
