/*
 * Binds a bill-detail screen to a BillDetailViewModel. It shows text for the total, proportion,
 * order income and award amounts, toggles visibility of the passenger-pay and award sections,
 * fills three RecyclerViews from view-model lists, and routes clicks on the bill-rule text and
 * image to the view model. Each observed view-model property owns one bit in mDirtyFlags, and
 * setting the view model (0x200) or invalidating (0x400) sets bits that the update masks also
 * contain. Property changes arrive through onFieldChange, which only marks bits. executeBindings
 * later reads and clears the bits under the object lock and updates just the views whose masks
 * intersect them.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briletia.base.mvvm.ViewBindingAdapter;
import com.briletia.car.driver.order.bill.detail.BillDetailViewModel;
import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.BrivoLixDetailEntity;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Implements the click-callback listener interface, so both click callbacks share one dispatch
 * method, _internalCallbackOnClick, and are told apart by their source id.
 */
public class FragmentBillDetailNewBindingImpl extends FragmentBillDetailNewBinding implements com.briletia.car.driver.orderlib.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so this stays null and is passed as such to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 13 to 16 of the bindings array, so
     * mapBindings can place them by id; slots 0 to 12 hold the views the constructor treats as
     * bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_total, 13);
        sViewsWithIds.put(R.id.cl_detail, 14);
        sViewsWithIds.put(R.id.cl_income_detail_list, 15);
        sViewsWithIds.put(R.id.cl_passenger_pay, 16);
    }
    /**
     * Root layout from slot 0, held only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view from slot 4 whose visibility follows the award flag in executeBindings; nothing
     * sets its text here.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Click callbacks with source ids 1 and 2, attached to billRuleText and billRuleImage only
     * when bit 0x400 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentBillDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 17-slot array whose indices must match the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBillDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of observed local fields, matching onFieldChange cases 0 to 8 and the
        // updateRegistration ids in executeBindings. The slot order passed here must follow the
        // parameter order of the base constructor.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view's tag is cleared once it has been picked out of the bindings array.
        this.passengerPayLayout.setTag(null);
        this.rewardDetailListLayout.setTag(null);
        this.billRuleImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.incomeDetailRecyclerView.setTag(null);
        this.passengerPayRecyclerView.setTag(null);
        this.rewardDetailRecyclerView.setTag(null);
        this.billRuleText.setTag(null);
        this.driverProportionText.setTag(null);
        this.orderAwardText.setTag(null);
        this.orderIncomeText.setTag(null);
        this.totalIncomeText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.briletia.car.driver.orderlib.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.briletia.car.driver.orderlib.generated.callback.OnClickListener(this, 1);
        // Invalidation comes last, so the first pass finds every view field and both callbacks
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces all earlier bits. 0x400 is in every mask tested in
                // executeBindings, so the next pass redoes every view, including the click
                // listeners that only this bit attaches.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it comes from the setter, an invalidation or an observed field,
            // counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. For any other id nothing changes, and false
        // tells the caller the layout has no such variable.
        if (BR.viewModel == variableId) {
            setBillDetailViewModel((BillDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBillDetailViewModel(@Nullable BillDetailViewModel ViewModel) {
        // The field is written before the flag so the next pass reads the new model. Bit 0x200 is
        // in every property mask, so a new model, or null, makes every property be re-read and
        // re-registered. Click listeners are left alone because the callbacks read the field at
        // click time.
        this.mBillDetailViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Lets anything observing this binding's viewModel property react to the new value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that updateRegistration gave the observable that changed; ids 0
        // to 8 map to dirty bits 0x1 to 0x100, one bit per id. Unknown ids return false, meaning
        // no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBillDetailViewModelSysSum((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBillDetailViewModelDriverProportion((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBillDetailViewModelIncomeTotal((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBillDetailViewModelShowOrderAward((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBillDetailViewModelDriverIncomeDetailList((ObservableArrayList<BrivoLixDetailEntity.CostItemsBean>) object, fieldId);
            case 5 :
                return onChangeBillDetailViewModelPassengerPayList((ObservableArrayList<BrivoLixDetailEntity.CostItemsBean>) object, fieldId);
            case 6 :
                return onChangeBillDetailViewModelDriverAwardDetailList((ObservableArrayList<BrivoLixDetailEntity.CostItemsBean>) object, fieldId);
            case 7 :
                return onChangeBillDetailViewModelAwardTotal((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBillDetailViewModelShowPassengerFareInfo((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelSysSum(ObservableField<java.lang.String> ViewModelSysSum, int fieldId) {
        // Only the whole-object notification BR._all marks the bit; other field ids return false
        // and cause no rebind. Example: setting the total-amount field notifies with BR._all,
        // which sets 0x1 and returns true. executeBindings then sees 0x1 & 0x601 as nonzero and
        // updates only totalIncomeText.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelDriverProportion(ObservableField<java.lang.String> ViewModelDriverProportion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelIncomeTotal(ObservableField<java.lang.String> ViewModelIncomeTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelShowOrderAward(ObservableBoolean ViewModelShowOrderAward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x8 feeds mask 0x608, which drives the one visibility value shared by the
                // award views.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelDriverIncomeDetailList(ObservableArrayList<BrivoLixDetailEntity.CostItemsBean> ViewModelDriverIncomeDetailDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x10 feeds mask 0x610, which reruns the income RecyclerView adapter block.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelPassengerPayList(ObservableArrayList<BrivoLixDetailEntity.CostItemsBean> ViewModelPassengerPayDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelDriverAwardDetailList(ObservableArrayList<BrivoLixDetailEntity.CostItemsBean> ViewModelDriverAwardDetailDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelAwardTotal(ObservableField<java.lang.String> ViewModelAwardTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x80 feeds mask 0x680, which refreshes only the text of orderAwardText.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillDetailViewModelShowPassengerFareInfo(ObservableBoolean ViewModelShowPassengerFareInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x100 feeds mask 0x700, which drives only the visibility of
                // passengerPayLayout.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use. A change that arrives while
            // views are updating sets fresh bits for the next pass instead of being wiped out by a
            // later clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below uses the same view model even if the setter runs
        // meanwhile.
        BillDetailViewModel billDetailViewModel = mBillDetailViewModel;
        // These defaults apply when the view model or an observable is null: null text, false
        // visibility, and null lists, item bindings and adapters.
        String billDetailViewModelSysSumGet = null;
        String billDetailViewModelDriverProportionGet = null;
        String billDetailViewModelTotalFareText = null;
        String billDetailViewModelAwardFareText = null;
        boolean billDetailViewModelAwardVisible = false;
        boolean billDetailViewModelShowPassengerFareInfoBoolean = false;
        ObservableField<String> billDetailViewModelSysSum = null;
        ObservableField<String> billDetailViewModelDriverProportion = null;
        ObservableField<String> billDetailViewModelIncomeTotal = null;
        ObservableField<String> billDetailViewModelAwardTotal = null;
        ObservableBoolean billDetailViewModelAwardVisible1 = null;
        ObservableBoolean billDetailViewModelShowPassengerFareInfo = null;
        BindingRecyclerViewAdapter billDetailViewModelAwardAdapter = null;
        OnItemBindClass<Object> billDetailViewModelAwardItemBind = null;
        ObservableArrayList billDetailViewModelAwardItems = null;
        BindingRecyclerViewAdapter billDetailViewModelPassengerAdapter = null;
        ObservableArrayList billDetailViewModelPassengerItems = null;
        OnItemBindClass<Object> billDetailViewModelPassengerItemBind = null;
        ObservableArrayList billDetailViewModelIncomeItems = null;
        OnItemBindClass<Object> billDetailViewModelIncomeItemBind = null;
        BindingRecyclerViewAdapter billDetailViewModelIncomeAdapter = null;

        // 0x7ff covers all eleven bits, so no read happens when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask is one property bit plus 0x200 and 0x400; for example, 0x601 = 0x400 |
            // 0x200 | 0x1. A property is therefore re-read when it changed, when the view model
            // changed, or on a full rebind.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.sysSum
                        billDetailViewModelSysSum = billDetailViewModel.getTotalAmountText();
                    }
                    // Registers the current observable under id 0, so a later change to it reaches
                    // onFieldChange case 0. This runs even when the view model is null.
                    updateRegistration(0, billDetailViewModelSysSum);

                    if (billDetailViewModelSysSum != null) {
                        // read BillDetailViewModel.sysSum.get()
                        billDetailViewModelSysSumGet = billDetailViewModelSysSum.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.driverProportion
                        billDetailViewModelDriverProportion = billDetailViewModel.getProportionText();
                    }
                    updateRegistration(1, billDetailViewModelDriverProportion);

                    if (billDetailViewModelDriverProportion != null) {
                        // read BillDetailViewModel.driverProportion.get()
                        billDetailViewModelDriverProportionGet = billDetailViewModelDriverProportion.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.awardAdapter
                        billDetailViewModelAwardAdapter = billDetailViewModel.getAwardAdapter();
                        // read BillDetailViewModel.awardItemBind
                        billDetailViewModelAwardItemBind = billDetailViewModel.getDriverAwardDetailItemBind();
                        // read BillDetailViewModel.awardItems
                        billDetailViewModelAwardItems = billDetailViewModel.getAwardItems();
                    }
                    // Only the list is observed. The adapter and item binding are re-read only
                    // when this block runs again.
                    updateRegistration(6, billDetailViewModelAwardItems);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.passengerAdapter
                        billDetailViewModelPassengerAdapter = billDetailViewModel.getPassengerAdapter();
                        // read BillDetailViewModel.passengerItems
                        billDetailViewModelPassengerItems = billDetailViewModel.getPassengerItems();
                        // read BillDetailViewModel.passengerItemBind
                        billDetailViewModelPassengerItemBind = billDetailViewModel.getPassengerPayItemBind();
                    }
                    updateRegistration(5, billDetailViewModelPassengerItems);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.totalFareText
                        billDetailViewModelIncomeTotal = billDetailViewModel.getTotalFareText();
                    }
                    updateRegistration(2, billDetailViewModelIncomeTotal);

                    if (billDetailViewModelIncomeTotal != null) {
                        billDetailViewModelTotalFareText = billDetailViewModelIncomeTotal.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.awardVisible
                        billDetailViewModelAwardVisible1 = billDetailViewModel.getAwardVisible();
                    }
                    // One boolean read here feeds three views below, so they cannot show different
                    // award visibility.
                    updateRegistration(3, billDetailViewModelAwardVisible1);

                    if (billDetailViewModelAwardVisible1 != null) {
                        // read BillDetailViewModel.awardVisible.get()
                        billDetailViewModelAwardVisible = billDetailViewModelAwardVisible1.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.incomeItems
                        billDetailViewModelIncomeItems = billDetailViewModel.getIncomeItems();
                        // read BillDetailViewModel.incomeItemBind
                        billDetailViewModelIncomeItemBind = billDetailViewModel.getDriverIncomeDetailItemBind();
                        // read BillDetailViewModel.incomeAdapter
                        billDetailViewModelIncomeAdapter = billDetailViewModel.getIncomeAdapter();
                    }
                    updateRegistration(4, billDetailViewModelIncomeItems);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.awardFareText
                        billDetailViewModelAwardTotal = billDetailViewModel.getAwardFareText();
                    }
                    updateRegistration(7, billDetailViewModelAwardTotal);

                    if (billDetailViewModelAwardTotal != null) {
                        billDetailViewModelAwardFareText = billDetailViewModelAwardTotal.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (billDetailViewModel != null) {
                        // read BillDetailViewModel.showPassengerFareInfo
                        billDetailViewModelShowPassengerFareInfo = billDetailViewModel.getPassengerVisible();
                    }
                    updateRegistration(8, billDetailViewModelShowPassengerFareInfo);

                    if (billDetailViewModelShowPassengerFareInfo != null) {
                        // read BillDetailViewModel.showPassengerFareInfo.get()
                        billDetailViewModelShowPassengerFareInfoBoolean = billDetailViewModelShowPassengerFareInfo.get();
                    }
            }
        }
        // View updates run after all reads and use the same masks, so a view changes only when a
        // value it depends on was just re-read.
        if ((dirtyFlags & 0x700L) != 0) {
            ViewBindingAdapter.setVisible(this.passengerPayLayout, billDetailViewModelShowPassengerFareInfoBoolean);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The reward list, mboundView4 and orderAwardText share one visibility value. Give them
            // separate flags if they should ever differ.
            ViewBindingAdapter.setVisible(this.rewardDetailListLayout, billDetailViewModelAwardVisible);
            ViewBindingAdapter.setVisible(this.mboundView4, billDetailViewModelAwardVisible);
            ViewBindingAdapter.setVisible(this.orderAwardText, billDetailViewModelAwardVisible);
        }
        // Listeners are set only on a full rebind. A model change needs no refresh here because
        // the callbacks look up mBillDetailViewModel when clicked.
        if ((dirtyFlags & 0x400L) != 0) {
            this.billRuleImage.setOnClickListener(mCallback2);
            this.billRuleText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Item binding, items and adapter are handed to the RecyclerView together; the three
            // trailing nulls leave the library's remaining options unset.
            BindingRecyclerViewAdapters.setAdapter(this.incomeDetailRecyclerView, BindingCollectionAdapters.toItemBinding(billDetailViewModelIncomeItemBind), billDetailViewModelIncomeItems, billDetailViewModelIncomeAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.passengerPayRecyclerView, BindingCollectionAdapters.toItemBinding(billDetailViewModelPassengerItemBind), billDetailViewModelPassengerItems, billDetailViewModelPassengerAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.rewardDetailRecyclerView, BindingCollectionAdapters.toItemBinding(billDetailViewModelAwardItemBind), billDetailViewModelAwardItems, billDetailViewModelAwardAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.driverProportionText, billDetailViewModelDriverProportionGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // orderAwardText takes its text under mask 0x680 and its visibility under 0x608, so
            // either change updates it independently.
            TextViewBindingAdapter.setText(this.orderAwardText, billDetailViewModelAwardFareText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.orderIncomeText, billDetailViewModelTotalFareText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // totalIncomeText shows the total-amount field; null text is passed through when the
            // view model or the field is absent.
            TextViewBindingAdapter.setText(this.totalIncomeText, billDetailViewModelSysSumGet);
        }
    }

    /**
     * Single click entry for both callbacks: sourceId 1 is billRuleText's callback and 2 is
     * billRuleImage's, and both open the cost-rules page.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.briletia.car.driver.order.bill.detail.BillDetailViewModel billDetailViewModel = mBillDetailViewModel;
        // billDetailViewModel != null
        boolean billDetailViewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // billDetailViewModel != null
                billDetailViewModelJavaLangObjectNull = (billDetailViewModel) != (null);
                // A click before a view model is set, or after it is set to null, does nothing.
                if (billDetailViewModelJavaLangObjectNull) {
                    billDetailViewModel.openCostRulesPage();
                }
                break;
            }
            case 2: {
                // billDetailViewModel != null
                billDetailViewModelJavaLangObjectNull = (billDetailViewModel) != (null);
                if (billDetailViewModelJavaLangObjectNull) {
                    billDetailViewModel.openCostRulesPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billDetailViewModel.sysSum
        flag 1 (0x2L): billDetailViewModel.driverProportion
        flag 2 (0x4L): billDetailViewModel.incomeTotal
        flag 3 (0x8L): billDetailViewModel.showOrderAward
        flag 4 (0x10L): billDetailViewModel.incomeItems
        flag 5 (0x20L): billDetailViewModel.passengerItems
        flag 6 (0x40L): billDetailViewModel.awardItems
        flag 7 (0x80L): billDetailViewModel.awardTotal
        flag 8 (0x100L): billDetailViewModel.showPassengerFareInfo
        flag 9 (0x200L): billDetailViewModel
        flag 10 (0x400L): full rebind
    flag mapping end*/
}
