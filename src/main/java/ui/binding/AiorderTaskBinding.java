/*
 * Binds a layout whose only referenced view is its FrameLayout root; inflate creates the tree and
 * bind wraps it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;

public final class AiorderTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  public AiorderTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiorderTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiorderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aiorder_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiorderTaskBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings there is no child search, so a null root is rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself doubles as rootFrame, so both fields point at the same FrameLayout; a root
    // of any other type throws ClassCastException.
    FrameLayout rootFrame = (FrameLayout) rootView;
    return new AiorderTaskBinding((FrameLayout) rootView, rootFrame);
  }
}
