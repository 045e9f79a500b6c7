/*
 * Keeps the new-order list screen in step with its NewOrderListViewModel through bit flags in
 * mDirtyFlags. setViewModel and the three observable callbacks only set bits and ask for a rebind.
 * executeBindings later copies the flags and zeroes them under the lock, re-reads just the model
 * parts whose bits are set, re-registers listeners on the observables it read, and pushes the
 * values into the count text, the refresh layout and the RecyclerView adapter. Observable slots 0,
 * 1 and 2 are the reservation count text, the page items and the has-reservation flag.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.order.list.NewOrderListViewModel;
import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;

public class FragmentNewOrderListBindingImpl extends FragmentNewOrderListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the go-top image is looked up by id; the other views reach the bindings array through
    // layout tags, giving slots 0 root, 1 count text, 2 refresh layout, 3 list and 4 go-top image.
    sViewsWithIds.put(R.id.btn_go_top, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;

  public FragmentNewOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the number of view slots collected from the inflated tree.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentNewOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 reserves one listener slot for each observable that executeBindings registers.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags that marked the views for mapBindings are cleared once the views are captured.
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.recyclerView.setTag(null);
    this.tvCount.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass so the views show the model state as soon as it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit; every section of executeBindings tests a mask that
        // includes it, so all views are reset.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, including the all-ones value the field starts with.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
    // variable is not part of this layout.
    if (BR.viewModel == variableId) {
      setViewModel((NewOrderListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewOrderListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Masks 0x19, 0x1c, 0x1a and 0x18 all contain 0x8, so a new model re-reads every part.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These casts rely on the slot numbers passed to updateRegistration in executeBindings.
        return onUnFinishReservationCountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onItemsChanged((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
      case 2 :
        return onShowUnFinishReservationChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onUnFinishReservationCountChanged(androidx.databinding.ObservableField<java.lang.String> objUnFinishReservationCount, int fieldId) {
    // Only a change reported for BR._all marks the count text dirty; a true result makes the base
    // class request a rebind, and other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemsChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> objItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Flag 0x2 makes the next pass re-read the page load controller and rebind the adapter
        // without touching the count text.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onShowUnFinishReservationChanged(androidx.databinding.ObservableBoolean objShowUnFinishReservation, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Flag 0x4 re-evaluates only the count text visibility.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change arriving during this pass sets fresh
      // bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelShowUnFinishReservationViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelUnFinishReservationCount = null;
    java.lang.String viewModelUnFinishReservationCountGet = null;
    me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
    NewOrderListViewModel viewModel = mViewModel;
    me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsViewModelHeaderItemItemVIEWHOLDER = null;
    androidx.databinding.ObservableBoolean viewModelShowUnFinishReservation = null;
    com.briletia.base.mvvm.pageloadcontrol.SmartPageLoadController<com.briletia.lib.data.entity.OrderListEntity> viewModelPageLoadController = null;
    me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<java.lang.Object> viewModelItemsViewModelHeaderItemItemVIEWHOLDERViewModelFooterItemItemVIEWHOLDERViewModelOutstandingItemItemViewModelDynamicItemItemItemViewHolder = null;

    // 0x1f is the union of the five input bits, so model reads happen only when at least one input
    // changed.
    if ((dirtyFlags & 0x1fL) != 0) {
      // Example: a new count string sets 0x1; 0x1 & 0x19 is non-zero, so the text is read and set,
      // while 0x1 & 0x1c and 0x1 & 0x1a are zero, so visibility and adapter stay as they were.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.reservationCountText
          viewModelUnFinishReservationCount = viewModel.getReservationCountText();
        }
        // Moves the slot 0 listener onto the current observable so later text changes come back
        // through onFieldChange; null is passed when there is no model.
        updateRegistration(0, viewModelUnFinishReservationCount);

        if (viewModelUnFinishReservationCount != null) {
          // read viewModel.reservationCountText.get()
          viewModelUnFinishReservationCountGet = viewModelUnFinishReservationCount.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          // read viewModel.hasReservation
          viewModelShowUnFinishReservation = viewModel.getHasReservation();
        }
        updateRegistration(2, viewModelShowUnFinishReservation);

        // read viewModel.hasReservation.get()
        boolean viewModelShowUnFinishReservationGet = false;
        if (viewModelShowUnFinishReservation != null) {
          // A missing observable leaves the flag false, which hides the count.
          viewModelShowUnFinishReservationGet = viewModelShowUnFinishReservation.get();
        }
        if((dirtyFlags & 0x1cL) != 0) {
          if(viewModelShowUnFinishReservationGet) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }

            // read viewModel.hasReservation.get() ? View.VISIBLE : View.GONE
            viewModelShowUnFinishReservationViewVISIBLEViewGONE = ((viewModelShowUnFinishReservationGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.getPageLoadController()
          viewModelPageLoadController = viewModel.getPageLoadController();
        }

        // All three values come from the same controller; with no model or no controller, items,
        // item binding and adapter stay null and are passed on as null.
        if (viewModelPageLoadController != null) {
          // read viewModel.getPageLoadController().getItems()
          viewModelItems = viewModelPageLoadController.getItems();
          // read viewModel.getPageLoadController().getItemBinding()
          viewModelItemsViewModelHeaderItemItemVIEWHOLDER = viewModelPageLoadController.getItemBinding();
          // read viewModel.getPageLoadController().getAdapter()
          viewModelItemsViewModelHeaderItemItemVIEWHOLDERViewModelFooterItemItemVIEWHOLDERViewModelOutstandingItemItemViewModelDynamicItemItemItemViewHolder = viewModelPageLoadController.getAdapter();
        }

        // Registered after the read so changes to the item list arrive as flag 0x2.
        updateRegistration(1, viewModelItems);
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Runs only for a new model or a full refresh (0x18), not when just the item list changes.
      com.briletia.base.mvvm.ViewBindingAdapter.setPageLoadController(this.mboundView2, viewModelPageLoadController);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Reapplies items, item layout selection and adapter together; the last three arguments are
      // passed as null.
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsViewModelHeaderItemItemVIEWHOLDER), viewModelItems, viewModelItemsViewModelHeaderItemItemVIEWHOLDERViewModelFooterItemItemVIEWHOLDERViewModelOutstandingItemItemViewModelDynamicItemItemItemViewHolder, null, null, null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // VISIBLE when the hasReservation flag read above is true, GONE otherwise.
      this.tvCount.setVisibility(viewModelShowUnFinishReservationViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Shows the reservation count string, which is null when there is no model or observable.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, viewModelUnFinishReservationCountGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.reservationCountText
        flag 1 (0x2L): viewModel.pageLoadController.items
        flag 2 (0x4L): viewModel.hasReservation
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasReservation.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.hasReservation.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
