/*
 * Fills one order-list row from an OrderListEntity and routes taps on the row and its buttons to
 * listener variables. Setters store a variable, set its bit in mDirtyFlags and request a rebind;
 * executeBindings then reads and clears the flags under a lock and updates only what those bits
 * cover. An item change (bit 0x2) recomputes texts, visibility, background and price views. The
 * full-invalidation bit 0x80, set from the constructor, also attaches six click handlers. Each
 * handler is created with this binding as its Listener and a source id from 1 to 6, which
 * _internalCallbackOnClick switches on to call the matching listener with the current item.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener;
import com.briletia.car.driver.order.list.OrderListBindAdapter;
import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.orderlib.generated.callback.OnClickListener;
import com.briletia.lib.data.entity.OrderListEntity;
import com.briletia.lib.utils.DateUtil;

/**
 * Implements the callback Listener interface so the six OnClickListener objects built in the
 * constructor can hand taps back to this binding along with their source id.
 */
public class ItemOrderListNewBindingImpl extends ItemOrderListNewBinding implements com.briletia.car.driver.orderlib.generated.callback.OnClickListener.Listener {

    /**
     * The row includes no other layouts, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 15 to 21 for views that carry no binding expressions.
        // mapBindings places each view found by id at its slot, so the constructor can pick it
        // from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.ll_price, 15);
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.iv_arrow_right, 16);
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.layout_time, 17);
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.layout_start, 18);
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.tv_start_left, 19);
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.ll_end, 20);
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.tv_end_left, 21);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * Slot 14 is a plain View. Its visibility comes from bindPaymentClickVisible, and its taps use
     * source id 6, which calls the same applyPaymentListener as paymentView.
     */
    @NonNull
    private final android.view.View mboundView14;
    // click callbacks, dispatched to onClick by their source id
    @Nullable
    private final View.OnClickListener paymentAreaClickListener;
    @Nullable
    private final View.OnClickListener changePriceClickListener;
    @Nullable
    private final View.OnClickListener paymentClickListener;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @Nullable
    private final View.OnClickListener callPassengerClickListener;
    @Nullable
    private final View.OnClickListener goDeptClickListener;
    /**
     * Bits: 0x2 item, 0x4 applyPaymentListener, 0x8 listener, 0x10 callPassengerListener, 0x20
     * changePriceListener, 0x40 goDeptListener, 0x80 full rebind. It starts with every bit set
     * until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into a 22-slot array: views with binding tags
        // go to their tag's index, and the ids listed in sViewsWithIds go to slots 15 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemOrderListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange handles no id. The array slots are cast in the order the parent
        // constructor expects; for example, slot 1 becomes orderContainer and slot 2 becomes
        // titleView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving each
        // view's tag free for other code.
        this.callView.setTag(null);
        this.changePriceView.setTag(null);
        this.endView.setTag(null);
        this.goDeptView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.offlineCollectionLabelView.setTag(null);
        this.orderTypeView.setTag(null);
        this.orderContainer.setTag(null);
        this.paymentView.setTag(null);
        this.priceView.setTag(null);
        this.rmbView.setTag(null);
        this.startView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        paymentAreaClickListener = new OnClickListener(this, 6);
        changePriceClickListener = new OnClickListener(this, 2);
        paymentClickListener = new OnClickListener(this, 5);
        itemClickListener = new OnClickListener(this, 1);
        callPassengerClickListener = new OnClickListener(this, 4);
        goDeptClickListener = new OnClickListener(this, 3);
        // Marks everything dirty only after all six handlers exist, because the first
        // executeBindings attaches them under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-variable bits, since the 0x82 and
                // 0x80 checks in executeBindings both fire on 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including listener bits that executeBindings never tests
            // individually, counts as pending until the next executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a BR variable id to the matching typed setter. An unknown id leaves the
        // binding untouched and returns false, so the caller knows this layout lacks that
        // variable. A value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.remarkListener == variableId) {
                setRemarkListener((com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener) variable);
            }
            else if (BR.item == variableId) {
                setItem((com.briletia.lib.data.entity.OrderListEntity) variable);
            }
            else if (BR.applyPaymentListener == variableId) {
                setApplyPaymentListener((com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener) variable);
            }
            else if (BR.listener == variableId) {
                setListener((com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener) variable);
            }
            else if (BR.callPassengerListener == variableId) {
                setCallPassengerListener((com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener) variable);
            }
            else if (BR.changePriceListener == variableId) {
                setChangePriceListener((com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener) variable);
            }
            else if (BR.goDeptListener == variableId) {
                setGoDeptListener((com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRemarkListener(@Nullable OnItemClickListener Remarklistener) {
        this.remarkListener = Remarklistener;
    }
    @Override
    public void setItem(@Nullable com.briletia.lib.data.entity.OrderListEntity Item) {
        this.item = Item;
        // Bit 0x2 makes the next executeBindings recompute every item-derived view. The lock keeps
        // this OR from racing with the read-and-clear in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that item changed. requestRebind schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setApplyPaymentListener(@Nullable OnItemClickListener ApplyPaymentListener) {
        this.applyPaymentListener = ApplyPaymentListener;
        // Listener setters mark their own bit, but executeBindings tests only masks 0x82 and 0x80,
        // so a new listener schedules a pass that changes no views. The new listener still takes
        // effect because each click handler reads the field at tap time.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.applyPaymentListener);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable OnItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setCallPassengerListener(@Nullable OnItemClickListener Callpassengerlistener) {
        this.callPassengerListener = Callpassengerlistener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callPassengerListener);
        super.requestRebind();
    }
    @Override
    public void setChangePriceListener(@Nullable OnItemClickListener Changepricelistener) {
        this.changePriceListener = Changepricelistener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.changePriceListener);
        super.requestRebind();
    }
    @Override
    public void setGoDeptListener(@Nullable OnItemClickListener Godeptlistener) {
        this.goDeptListener = Godeptlistener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.goDeptListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field-change notification is declined.
        switch (localFieldId) {
            default:
                 return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a setter that runs
        // afterwards sets a fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int item_routeStatus = 0;
        OrderListEntity item = this.item;
        String item_destAddress = null;
        String itemCreateTimeText = null;
        String itemDeparTimeText = null;
        boolean itemIsCanChangePrice = false;
        boolean itemIsOfflineCollection = false;
        boolean itemIsAppointmentOrder = false;
        boolean itemIsOnTheRoad = false;
        boolean itemIsGoDept = false;
        boolean itemHasLabelName = false;
        Drawable orderContainerBackground = null;
        String item_originAddress = null;
        String itemGetLabelName = null;
        String timeText = null;

        // Bit 0x2 (item set) or 0x80 (full rebind) recomputes all item-derived values. With a null
        // item the defaults above remain: addresses and label are null, route status is 0, and
        // every flag is false.
        if ((dirtyFlags & 0x82L) != 0) {
            if (item != null) {
                item_routeStatus = item.getRouteStatus();
                itemIsOfflineCollection = item.isOfflineCollection();
                itemIsOnTheRoad = item.isOnTheRoad();
                itemIsCanChangePrice = item.isCanChangePrice();
                item_destAddress = item.getDestAddress();
                item_originAddress = item.getOriginAddress();
                itemIsAppointmentOrder = item.isAppointmentOrder();
                itemGetLabelName = item.getLabelName();
            }
            if (itemIsOnTheRoad) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            // The appointment check selects exactly one of the two time-formatting steps below.
            // True adds 0x800, so only the departure time is formatted; false adds 0x400, so only
            // the creation time is.
            if (itemIsAppointmentOrder) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            // the go-dept button is shown only at route status 6
            itemIsGoDept = item_routeStatus == 6;
            // An order on the road gets the bg_ing drawable and any other order gets
            // shape_white_radius. Both are loaded with orderContainer's context.
            orderContainerBackground = itemIsOnTheRoad ? AppCompatResources.getDrawable(orderContainer.getContext(), R.drawable.bg_ing) : AppCompatResources.getDrawable(orderContainer.getContext(), R.drawable.shape_white_radius);
            // A null or empty label name hides orderTypeView; for example, a label of "" gives
            // itemHasLabelName false.
            itemHasLabelName = !TextUtils.isEmpty(itemGetLabelName);
        }

        if ((dirtyFlags & 0x400L) != 0) {
            // With a null item the creation time falls back to 0L, so DateUtil.formatTime is still
            // called rather than skipped.
            itemCreateTimeText = DateUtil.formatTime(item != null ? item.getCreateTime() : 0L);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            itemDeparTimeText = DateUtil.formatTime(item != null ? item.getDeparTime() : 0L);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // appointment orders show the departure time, others the creation time
            timeText = itemIsAppointmentOrder ? itemDeparTimeText : itemCreateTimeText;
        }

        if ((dirtyFlags & 0x82L) != 0) {
            // Several views are handed the whole item (or, for the title, the route status), so
            // their content and visibility come from OrderListBindAdapter rather than from values
            // computed here.
            ViewBindingAdapter.setBackground(this.orderContainer, orderContainerBackground);
            OrderListBindAdapter.bindPaymentClickVisible(this.mboundView14, item);
            OrderListBindAdapter.bindCallPassengerVisible(this.callView, item);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.changePriceView, itemIsCanChangePrice);
            TextViewBindingAdapter.setText(this.endView, item_destAddress);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.goDeptView, itemIsGoDept);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.offlineCollectionLabelView, itemIsOfflineCollection);
            TextViewBindingAdapter.setText(this.orderTypeView, itemGetLabelName);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.orderTypeView, itemHasLabelName);
            OrderListBindAdapter.bindPaymentVisible(this.paymentView, item);
            OrderListBindAdapter.bindPrice(this.priceView, item);
            OrderListBindAdapter.bindRmb(this.rmbView, item);
            TextViewBindingAdapter.setText(this.startView, item_originAddress);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            // The title receives the route status read above, which is 0 when item is null.
            OrderListBindAdapter.bindOrderTitle(this.titleView, item_routeStatus);
        }
        // Click handlers are attached only on a full rebind, normally once after construction.
        // Item changes reuse them because each handler reads this.item when tapped.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(itemClickListener);
            this.mboundView14.setOnClickListener(paymentAreaClickListener);
            this.callView.setOnClickListener(callPassengerClickListener);
            this.changePriceView.setOnClickListener(changePriceClickListener);
            this.goDeptView.setOnClickListener(goDeptClickListener);
            this.paymentView.setOnClickListener(paymentClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids follow the constructor: 1 card root, 2 changePriceView, 3 goDeptView, 4
        // callView, 5 paymentView, 6 the slot-14 view. Ids 5 and 6 both call applyPaymentListener.
        switch(sourceId) {
            case 1: {
                OrderListEntity item = this.item;
                OnItemClickListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                // A null listener makes the tap do nothing. The item passed along may itself be
                // null if none was set.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(item);
                }
                break;
            }
            case 2: {
                boolean changePriceListenerJavaLangObjectNull = false;
                OnItemClickListener changePriceListener = this.changePriceListener;
                OrderListEntity item = this.item;

                changePriceListenerJavaLangObjectNull = (changePriceListener) != (null);
                if (changePriceListenerJavaLangObjectNull) {
                    changePriceListener.onItemClick(item);
                }
                break;
            }
            case 3: {
                OrderListEntity item = this.item;
                OnItemClickListener goDeptListener = this.goDeptListener;
                boolean goDeptListenerJavaLangObjectNull = false;

                goDeptListenerJavaLangObjectNull = (goDeptListener) != (null);
                if (goDeptListenerJavaLangObjectNull) {
                    goDeptListener.onItemClick(item);
                }
                break;
            }
            case 4: {
                boolean callPassengerListenerJavaLangObjectNull = false;
                OnItemClickListener callPassengerListener = this.callPassengerListener;
                OrderListEntity item = this.item;

                callPassengerListenerJavaLangObjectNull = (callPassengerListener) != (null);
                if (callPassengerListenerJavaLangObjectNull) {
                    callPassengerListener.onItemClick(item);
                }
                break;
            }
            case 5: {
                boolean applyPaymentListenerJavaLangObjectNull = false;
                OrderListEntity item = this.item;
                OnItemClickListener applyPaymentListener = this.applyPaymentListener;

                applyPaymentListenerJavaLangObjectNull = (applyPaymentListener) != (null);
                if (applyPaymentListenerJavaLangObjectNull) {
                    applyPaymentListener.onItemClick(item);
                }
                break;
            }
            case 6: {
                OrderListEntity item = this.item;
                OnItemClickListener applyPaymentListener = this.applyPaymentListener;
                boolean applyPaymentListenerJavaLangObjectNull = false;

                applyPaymentListenerJavaLangObjectNull = (applyPaymentListener) != (null);
                if (applyPaymentListenerJavaLangObjectNull) {
                    applyPaymentListener.onItemClick(item);
                }
                break;
            }
            default:
                break;
        }
    }
}
