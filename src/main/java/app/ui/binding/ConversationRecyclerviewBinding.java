/*
 * Binds the conversation list layout, a SmartRefreshLayout root that hosts a loading-state view
 * and a swipe-menu list, to typed fields. Both inflate overloads inflate the layout detached,
 * optionally add it to the parent, then delegate to bind. bind requires both children and throws,
 * naming the first id it cannot find. It uses the same two ids as the general list binding, but
 * the list field here is a SwipeMenuRecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.swipe.SwipeMenuRecyclerView;

import ezy.ui.layout.LoadingLayout;

/**
 * 视图绑定类（View Binding Class）
 *
 * <p>可以通过 inflate() 方法创建并绑定布局。
 *
 */
public final class ConversationRecyclerviewBinding implements ViewBinding {

  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  /**
   * Refers to the very same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ConversationRecyclerviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull SwipeMenuRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only computes layout params from the parent. The
    // explicit addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_conversation_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.id_recyclerview;
      // The view found under this id is assigned as a SwipeMenuRecyclerView. If the layout held a
      // plain RecyclerView under the same id, the assignment would fail with ClassCastException
      // rather than the missing-view error.
      SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ConversationRecyclerviewBinding((SmartRefreshLayout) rootView, loadingLayout,
          recyclerView, refreshLayout);
    }
    // Reached only after a break; id names whichever of the two lookups came back null, with the
    // loading layout checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
