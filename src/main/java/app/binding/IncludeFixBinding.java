/*
 * Binds the include_fix layout, a LinearLayout root holding three TextViews and one
 * NoDoubleClickTextView, and exposes them as public final fields. inflate builds the view tree and
 * hands it to bind. bind looks up the four children by id in a fixed order and stops at the first
 * one missing; otherwise it passes them, with the cast root, to the constructor. The instance
 * keeps no other state and does not change after construction.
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
import com.briletia.adriver.widget.NoDoubleClickTextView;

public final class IncludeFixBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvAccidentCommitHistory;

  @NonNull
  public final TextView tvAccidentHistory;

  @NonNull
  public final TextView tvFixStatus;

  /**
   * findChildViewById returns through a generic type, so the view under tv_report must be a
   * NoDoubleClickTextView or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoDoubleClickTextView tvReport;

  public IncludeFixBinding(@NonNull LinearLayout root,
      @NonNull TextView tvAccidentCommitHistory, @NonNull TextView tvAccidentHistory,
      @NonNull TextView tvFixStatus, @NonNull NoDoubleClickTextView tvReport) {
    this.root = root;
    this.tvAccidentCommitHistory = tvAccidentCommitHistory;
    this.tvAccidentHistory = tvAccidentHistory;
    this.tvFixStatus = tvFixStatus;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeFixBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root's layout attributes get no parent to resolve against
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; adding to the parent
    // happens in the next step when requested.
    View root = inflater.inflate(R.layout.include_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFixBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id already
    // naming the missing view.
    missingId: {
      id = R.id.tv_accident_commit_history;
      TextView tvAccidentCommitHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCommitHistory == null) {
        break missingId;
      }

      id = R.id.tv_accident_history;
      TextView tvAccidentHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentHistory == null) {
        break missingId;
      }

      id = R.id.tv_fix_status;
      TextView tvFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFixStatus == null) {
        break missingId;
      }

      id = R.id.tv_report;
      NoDoubleClickTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new IncludeFixBinding((LinearLayout) rootView, tvAccidentCommitHistory,
          tvAccidentHistory, tvFixStatus, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
