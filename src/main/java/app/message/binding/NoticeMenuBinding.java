/*
 * Holds direct references to the notice menu layout's LinearLayout root and its two text views.
 * Both inflate overloads end in bind, and so does wrapping an existing view, and bind fails fast
 * if either required child is absent.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;

public final class NoticeMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView deleteTv;

  @NonNull
  public final AppCompatTextView readAllTv;

  public NoticeMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView deleteTv,
      @NonNull AppCompatTextView readAllTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.readAllTv = readAllTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that parent only supplies the root's layout
    // params; attaching happens by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_notice_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break out of this block, it still names the
    // child that was not found.
    missingId: {
      id = R.id.tv_notice_delete;
      AppCompatTextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.tv_notice_read_all;
      AppCompatTextView readAllTv = ViewBindings.findChildViewById(rootView, id);
      if (readAllTv == null) {
        break missingId;
      }

      return new NoticeMenuBinding((LinearLayout) rootView, deleteTv, readAllTv);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
