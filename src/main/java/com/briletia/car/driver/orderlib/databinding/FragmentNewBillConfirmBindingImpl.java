/*
 * Binds a bill-confirmation layout to a BillConfirmViewModel: a trip-fare EditText, an
 * extra-charge field, online and offline SlideView controls, fare and warning texts, hint labels
 * and an advert image. Each view-model getter returns an ObservableField or ObservableBoolean that
 * is registered in one of slots 0 to 20. A change in that observable, or a call to setViewModel,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits, re-reads only the affected observables and pushes their values into the views. Edits typed
 * into etTrip flow the other way, into getTripFareInput, through the inverse listener. The
 * constructor ends with invalidateAll, so the first pass binds everything, including that inverse
 * listener.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briletia.base.mvvm.ViewBindingAdapter;
import com.briletia.car.driver.order.bill.confirm.BillConfirmBindingAdapter;
import com.briletia.car.driver.order.bill.confirm.BillConfirmViewModel;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;

public class FragmentNewBillConfirmBindingImpl extends FragmentNewBillConfirmBinding  {

    /**
     * No included layouts, so mapBindings gets null and only this layout's own views are
     * collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives array slots to views that have an id but no binding expression, so the superclass can
     * still receive them from the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 13 to 19 come after slots 0 to 12, which belong to the views that carry binding
        // expressions; the constructor reads each view back by these exact numbers.
        sViewsWithIds.put(R.id.tv_tips, 13);
        sViewsWithIds.put(R.id.c_layout_fare, 14);
        sViewsWithIds.put(R.id.tv_fare_amount_ver_line, 15);
        sViewsWithIds.put(R.id.tv_amount_unit, 16);
        sViewsWithIds.put(R.id.c_layout_other_fare, 17);
        sViewsWithIds.put(R.id.tv_fare_amount_other, 18);
        sViewsWithIds.put(R.id.tv_amount_unit_other, 19);
    }
    /**
     * Root view of the layout, held only so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image at slot 8; its visibility follows the same flag as tvServerFare.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;

    // writes the edited trip fare back into the view model
    private InverseBindingListener etTripandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etTrip and copies the current text into getTripFareInput.
        // When no view model or no field is present, the edit stays only in the view. Setting the
        // field marks slot 3 dirty, and the rebind that follows gives the text back to setText on
        // etTrip; because that text matches what is already shown, the adapter leaves the view
        // alone, so no loop forms.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTrip);
            androidx.databinding.ObservableField<java.lang.String> viewModelTripFareInput = null;
            boolean viewModelJavaLangObjectNull = false;
            com.briletia.car.driver.order.bill.confirm.BillConfirmViewModel viewModel = mViewModel;
            boolean viewModelTripFareInputJavaLangObjectNull = false;

            // The view model is read from mViewModel when the change happens, not captured at bind
            // time, so swapping view models needs no re-install of this listener.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTripFareInput = viewModel.getTripFareInput();

                viewModelTripFareInputJavaLangObjectNull = (viewModelTripFareInput) != (null);
                if (viewModelTripFareInputJavaLangObjectNull) {
                    viewModelTripFareInput.set(textString);
                }
            }
        }
    };
    // bits 0-20 track the observable fields, bit 21 the view model, bit 22 forces a full rebind
    private long mDirtyFlags = -1L;
    // the fare watcher currently attached to etTrip, so it can be detached on the next bind
    @Nullable
    private TextWatcher mBoundFareTextWatcher;

    /**
     * mapBindings walks the root view and fills an array of 20 views, indexed 0 to 19. Tagged
     * views get indices 0 to 12, and sViewsWithIds supplies 13 to 19.
     */
    public FragmentNewBillConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the array slot that holds that view and the parameter order of the
     * superclass constructor; a wrong index yields a ClassCastException or a field bound to the
     * wrong view.
     */
    private FragmentNewBillConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of observable slots, matching the registration ids 0 to 20 used in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 21
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.EditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.briletia.car.driver.order.widget.SlideView) bindings[12]
            , (com.briletia.car.driver.order.widget.SlideView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing the tags that mapBindings used to find the views stops them being mistaken for
        // unbound views later.
        this.etBillExtraCharge.setTag(null);
        this.etTrip.setTag(null);
        this.ivBillAdvert.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.slideViewOffLine.setTag(null);
        this.slideViewOnline.setTag(null);
        this.tvCollectionTypeHint.setTag(null);
        this.tvFareAmount.setTag(null);
        this.tvFareAmountOtherPoint.setTag(null);
        this.tvLargeAmountWarn.setTag(null);
        this.tvOnePriceFlag.setTag(null);
        this.tvServerFare.setTag(null);
        // Marks the root as owned by this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // Sets only bit 22, and every update block in executeBindings tests that bit, so the first
        // pass fills every view and installs every listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them: bit 22 already selects every block, so
     * any other pending bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still set, that is, between a change or a setViewModel call and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.briletia.car.driver.order.bill.confirm.BillConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briletia.car.driver.order.bill.confirm.BillConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Lets anything observing this binding know that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSlideForeGroundOnline((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSlideForeGroundOffline((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelOfflinePayEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTripFareInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowBillAdvert((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCollectionHintText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAdditionalFeeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelOnlinePayEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelTotalFareText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelSlideEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelOfflineCollectionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelShowCollectionTypeHint((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelShowFestivalServeFee((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelShowSlideOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelInputEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelShowOnePrice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelFareAmountLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelLargeAmountWarning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelLargeAmountWarnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelOfflinePayHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelActivityPicUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds getOnlinePayBackground. An ObservableField set reports BR._all, which sets bit
     * 0 (0x1), so the next pass runs only the blocks masked 0x600001 and updates the foreground of
     * slideViewOnline. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelSlideForeGroundOnline(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSlideForeGroundOnline, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds getOfflinePayBackground; bit 1 (0x2) refreshes the foreground of
     * slideViewOffLine through the 0x600002 blocks.
     */
    private boolean onChangeViewModelSlideForeGroundOffline(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSlideForeGroundOffline, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds getOfflinePayEnabled; bit 2 (0x4) re-runs setSlideEnable on slideViewOffLine.
     */
    private boolean onChangeViewModelOfflinePayEnabled(androidx.databinding.ObservableBoolean ViewModelOfflinePayEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds getTripFareInput; bit 3 (0x8) pushes the field's text back into etTrip, and
     * this is also the path the inverse listener's own writes take.
     */
    private boolean onChangeViewModelTripFareInput(androidx.databinding.ObservableField<java.lang.String> ViewModelTripFareInput, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds getActivityPicVisible; bit 4 (0x10) toggles only the visibility of
     * ivBillAdvert, not its image.
     */
    private boolean onChangeViewModelShowBillAdvert(androidx.databinding.ObservableBoolean ViewModelShowBillAdvert, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds getCollectionHintText; bit 5 (0x20) re-sets the text of tvCollectionTypeHint.
     */
    private boolean onChangeViewModelCollectionHintText(androidx.databinding.ObservableField<java.lang.String> ViewModelCollectionHintText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds getAdditionalFeeVisible; bit 6 (0x40) re-applies the inverted value as the
     * focusability of etBillExtraCharge.
     */
    private boolean onChangeViewModelAdditionalFeeVisible(androidx.databinding.ObservableBoolean ViewModelAdditionalFeeVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds getConfirmButtonEnabled; bit 7 (0x80) re-runs setSlideEnable on
     * slideViewOnline.
     */
    private boolean onChangeViewModelOnlinePayEnabled(androidx.databinding.ObservableBoolean ViewModelOnlinePayEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds getTotalFareText; bit 8 (0x100) passes the new text to setSlidePrice on
     * slideViewOnline.
     */
    private boolean onChangeViewModelTotalFareText(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalFareText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 holds getSlideEnabled; bit 9 (0x200) drives the visibility of tvFareAmountOtherPoint.
     */
    private boolean onChangeViewModelSlideEnabled(androidx.databinding.ObservableBoolean ViewModelSlideEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 holds getOfflineCollectionEnabled; bit 10 (0x400) re-runs setSlideVisible on
     * slideViewOffLine.
     */
    private boolean onChangeViewModelOfflineCollectionEnabled(androidx.databinding.ObservableBoolean ViewModelOfflineCollectionEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 holds getCashCollectionHintVisible; bit 11 (0x800) drives the visibility of
     * tvCollectionTypeHint, while its text depends on slot 5.
     */
    private boolean onChangeViewModelShowCollectionTypeHint(androidx.databinding.ObservableBoolean ViewModelShowCollectionTypeHint, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 holds getFestivalFeeVisible; bit 12 (0x1000) shows or hides both the image at slot 8
     * and tvServerFare.
     */
    private boolean onChangeViewModelShowFestivalServeFee(androidx.databinding.ObservableBoolean ViewModelShowFestivalServeFee, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 holds getOnlinePayEnabled; bit 13 (0x2000) re-runs setSlideVisible on
     * slideViewOnline.
     */
    private boolean onChangeViewModelShowSlideOnline(androidx.databinding.ObservableBoolean ViewModelShowSlideOnline, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14 holds getInputEnabled; bit 14 (0x4000) re-applies setEnabled on etTrip.
     */
    private boolean onChangeViewModelInputEnabled(androidx.databinding.ObservableBoolean ViewModelInputEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 15 holds getSpecialFeeVisible; bit 15 (0x8000) drives the visibility of tvOnePriceFlag.
     */
    private boolean onChangeViewModelShowOnePrice(androidx.databinding.ObservableBoolean ViewModelShowOnePrice, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16 holds getFareAmountLabel; bit 16 (0x10000) re-sets the text of tvFareAmount.
     */
    private boolean onChangeViewModelFareAmountLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelFareAmountLabel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 17 holds getLargeAmountWarning; bit 17 (0x20000) recomputes the visibility of
     * tvLargeAmountWarn.
     */
    private boolean onChangeViewModelLargeAmountWarning(androidx.databinding.ObservableBoolean ViewModelLargeAmountWarning, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 18 holds getLargeAmountWarnText; bit 18 (0x40000) re-sets the text of
     * tvLargeAmountWarn, whose visibility depends on slot 17.
     */
    private boolean onChangeViewModelLargeAmountWarnText(androidx.databinding.ObservableField<java.lang.String> ViewModelLargeAmountWarnText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 19 holds getOfflinePayHint; bit 19 (0x80000) passes the hint to setSlideDes on
     * slideViewOffLine.
     */
    private boolean onChangeViewModelOfflinePayHint(androidx.databinding.ObservableField<java.lang.String> ViewModelOfflinePayHint, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 20 holds getActivityPicUrl; bit 20 (0x100000) reloads the image URL of ivBillAdvert.
     */
    private boolean onChangeViewModelActivityPicUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelActivityPicUrl, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on a single instance; a setViewModel call
        // made meanwhile sets bit 21 again and schedules another pass.
        BillConfirmViewModel viewModel = mViewModel;

        // These defaults are what the views receive when there is no view model or an observable
        // is null: null texts and URLs, false for visibility and enabled flags, and null
        // listeners.
        ObservableField<Integer> viewModelSlideForeGroundOnline = null;
        Integer viewModelSlideForeGroundOnlineGet = null;
        ObservableField<Integer> viewModelSlideForeGroundOffline = null;
        Integer viewModelSlideForeGroundOfflineGet = null;
        ObservableBoolean viewModelOfflinePayEnabled = null;
        boolean viewModelOfflinePayEnabledGet = false;
        ObservableField<String> viewModelTripFareInput = null;
        String viewModelTripFareInputGet = null;
        ObservableBoolean viewModelActivityPicVisible = null;
        boolean viewModelActivityPicVisibleGet = false;
        ObservableField<String> viewModelCollectionHintText = null;
        String viewModelCollectionHintTextGet = null;
        ObservableBoolean viewModelAdditionalFeeVisible = null;
        boolean viewModelAdditionalFeeVisibleGet = false;
        boolean viewModelAdditionalFeeVisibleNot = false;
        ObservableBoolean viewModelConfirmButtonEnabled = null;
        boolean viewModelConfirmButtonEnabledGet = false;
        ObservableField<String> viewModelTotalFareText = null;
        String viewModelTotalFareTextGet = null;
        ObservableBoolean viewModelSlideEnabled = null;
        boolean viewModelSlideEnabledGet = false;
        ObservableBoolean viewModelOfflineCollectionEnabled = null;
        boolean viewModelOfflineCollectionEnabledGet = false;
        ObservableBoolean viewModelCashCollectionHintVisible = null;
        boolean viewModelCashCollectionHintVisibleGet = false;
        ObservableBoolean viewModelShowFestivalServeFee = null;
        boolean viewModelShowFestivalServeFeeGet = false;
        ObservableBoolean viewModelOnlinePayEnabled = null;
        boolean viewModelOnlinePayEnabledGet = false;
        ObservableBoolean viewModelInputEnabled = null;
        boolean viewModelInputEnabledGet = false;
        ObservableBoolean viewModelSpecialFeeVisible = null;
        boolean viewModelSpecialFeeVisibleGet = false;
        ObservableField<String> viewModelFareAmountLabel = null;
        String viewModelFareAmountLabelGet = null;
        ObservableBoolean viewModelLargeAmountWarning = null;
        boolean viewModelLargeAmountWarningGet = false;
        int viewModelLargeAmountWarningVisibility = 0;
        ObservableField<String> viewModelLargeAmountWarnText = null;
        String viewModelLargeAmountWarnTextGet = null;
        SlideView.SlideListener viewModelOnlineSlideListener = null;
        SlideView.SlideListener viewModelOfflineSlideListener = null;
        TextWatcher viewModelFareTextWatcher = null;
        ObservableField<String> viewModelOfflinePayHint = null;
        String viewModelOfflinePayHintGet = null;
        ObservableField<String> viewModelActivityPicUrl = null;
        String viewModelActivityPicUrlGet = null;

        // 0x7fffff covers bits 0 to 22; each inner block then tests its own slot bit together with
        // bits 21 and 22.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Each block follows the same steps: fetch the observable (null without a view model),
            // call updateRegistration so the slot listens to this instance and stops listening to
            // any previous one, then read its value. Example: 0x600001 is 0x1 | 0x200000 |
            // 0x400000, so slot 0 reloads on its own change, on a new view model or on a full
            // rebind.
            if ((dirtyFlags & 0x600001L) != 0) {
                    if (viewModel != null) {
                        viewModelSlideForeGroundOnline = viewModel.getOnlinePayBackground();
                    }
                    updateRegistration(0, viewModelSlideForeGroundOnline);

                    if (viewModelSlideForeGroundOnline != null) {
                        viewModelSlideForeGroundOnlineGet = viewModelSlideForeGroundOnline.get();
                    }
            }
            if ((dirtyFlags & 0x600002L) != 0) {
                    if (viewModel != null) {
                        viewModelSlideForeGroundOffline = viewModel.getOfflinePayBackground();
                    }
                    updateRegistration(1, viewModelSlideForeGroundOffline);

                    if (viewModelSlideForeGroundOffline != null) {
                        viewModelSlideForeGroundOfflineGet = viewModelSlideForeGroundOffline.get();
                    }
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                    if (viewModel != null) {
                        viewModelOfflinePayEnabled = viewModel.getOfflinePayEnabled();
                    }
                    updateRegistration(2, viewModelOfflinePayEnabled);

                    if (viewModelOfflinePayEnabled != null) {
                        viewModelOfflinePayEnabledGet = viewModelOfflinePayEnabled.get();
                    }
            }
            // Slot 3 is both read here and written by the inverse listener, so a typed edit
            // round-trips through the view model before the text is applied again.
            if ((dirtyFlags & 0x600008L) != 0) {
                    if (viewModel != null) {
                        viewModelTripFareInput = viewModel.getTripFareInput();
                    }
                    updateRegistration(3, viewModelTripFareInput);

                    if (viewModelTripFareInput != null) {
                        viewModelTripFareInputGet = viewModelTripFareInput.get();
                    }
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                    if (viewModel != null) {
                        viewModelActivityPicVisible = viewModel.getActivityPicVisible();
                    }
                    updateRegistration(4, viewModelActivityPicVisible);

                    if (viewModelActivityPicVisible != null) {
                        viewModelActivityPicVisibleGet = viewModelActivityPicVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                    if (viewModel != null) {
                        viewModelCollectionHintText = viewModel.getCollectionHintText();
                    }
                    updateRegistration(5, viewModelCollectionHintText);

                    if (viewModelCollectionHintText != null) {
                        viewModelCollectionHintTextGet = viewModelCollectionHintText.get();
                    }
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                    if (viewModel != null) {
                        viewModelAdditionalFeeVisible = viewModel.getAdditionalFeeVisible();
                    }
                    updateRegistration(6, viewModelAdditionalFeeVisible);

                    if (viewModelAdditionalFeeVisible != null) {
                        viewModelAdditionalFeeVisibleGet = viewModelAdditionalFeeVisible.get();
                    }
                    // The inverted value is what reaches the extra-charge field: when
                    // getAdditionalFeeVisible is true, etBillExtraCharge is made non-focusable.
                    viewModelAdditionalFeeVisibleNot = !viewModelAdditionalFeeVisibleGet;
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                    if (viewModel != null) {
                        viewModelConfirmButtonEnabled = viewModel.getConfirmButtonEnabled();
                    }
                    updateRegistration(7, viewModelConfirmButtonEnabled);

                    if (viewModelConfirmButtonEnabled != null) {
                        viewModelConfirmButtonEnabledGet = viewModelConfirmButtonEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                    if (viewModel != null) {
                        viewModelTotalFareText = viewModel.getTotalFareText();
                    }
                    updateRegistration(8, viewModelTotalFareText);

                    if (viewModelTotalFareText != null) {
                        viewModelTotalFareTextGet = viewModelTotalFareText.get();
                    }
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                    if (viewModel != null) {
                        viewModelSlideEnabled = viewModel.getSlideEnabled();
                    }
                    updateRegistration(9, viewModelSlideEnabled);

                    if (viewModelSlideEnabled != null) {
                        viewModelSlideEnabledGet = viewModelSlideEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                    if (viewModel != null) {
                        viewModelOfflineCollectionEnabled = viewModel.getOfflineCollectionEnabled();
                    }
                    updateRegistration(10, viewModelOfflineCollectionEnabled);

                    if (viewModelOfflineCollectionEnabled != null) {
                        viewModelOfflineCollectionEnabledGet = viewModelOfflineCollectionEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                    if (viewModel != null) {
                        viewModelCashCollectionHintVisible = viewModel.getCashCollectionHintVisible();
                    }
                    updateRegistration(11, viewModelCashCollectionHintVisible);

                    if (viewModelCashCollectionHintVisible != null) {
                        viewModelCashCollectionHintVisibleGet = viewModelCashCollectionHintVisible.get();
                    }
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                    if (viewModel != null) {
                        viewModelShowFestivalServeFee = viewModel.getFestivalFeeVisible();
                    }
                    updateRegistration(12, viewModelShowFestivalServeFee);

                    if (viewModelShowFestivalServeFee != null) {
                        viewModelShowFestivalServeFeeGet = viewModelShowFestivalServeFee.get();
                    }
            }
            if ((dirtyFlags & 0x602000L) != 0) {
                    if (viewModel != null) {
                        viewModelOnlinePayEnabled = viewModel.getOnlinePayEnabled();
                    }
                    updateRegistration(13, viewModelOnlinePayEnabled);

                    if (viewModelOnlinePayEnabled != null) {
                        viewModelOnlinePayEnabledGet = viewModelOnlinePayEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                    if (viewModel != null) {
                        viewModelInputEnabled = viewModel.getInputEnabled();
                    }
                    updateRegistration(14, viewModelInputEnabled);

                    if (viewModelInputEnabled != null) {
                        viewModelInputEnabledGet = viewModelInputEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                    if (viewModel != null) {
                        viewModelSpecialFeeVisible = viewModel.getSpecialFeeVisible();
                    }
                    updateRegistration(15, viewModelSpecialFeeVisible);

                    if (viewModelSpecialFeeVisible != null) {
                        viewModelSpecialFeeVisibleGet = viewModelSpecialFeeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                    if (viewModel != null) {
                        viewModelFareAmountLabel = viewModel.getFareAmountLabel();
                    }
                    updateRegistration(16, viewModelFareAmountLabel);

                    if (viewModelFareAmountLabel != null) {
                        viewModelFareAmountLabelGet = viewModelFareAmountLabel.get();
                    }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                    if (viewModel != null) {
                        viewModelLargeAmountWarning = viewModel.getLargeAmountWarning();
                    }
                    updateRegistration(17, viewModelLargeAmountWarning);

                    if (viewModelLargeAmountWarning != null) {
                        viewModelLargeAmountWarningGet = viewModelLargeAmountWarning.get();
                    }
                    if ((dirtyFlags & 0x620000L) != 0) {
                        dirtyFlags |= viewModelLargeAmountWarningGet ? 0x1000000L : 0x800000L;
                    }
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden warning keeps its
                    // layout space and the views around it do not shift.
                    viewModelLargeAmountWarningVisibility = viewModelLargeAmountWarningGet ? 0 : 4;
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                    if (viewModel != null) {
                        viewModelLargeAmountWarnText = viewModel.getLargeAmountWarnText();
                    }
                    updateRegistration(18, viewModelLargeAmountWarnText);

                    if (viewModelLargeAmountWarnText != null) {
                        viewModelLargeAmountWarnTextGet = viewModelLargeAmountWarnText.get();
                    }
            }
            // The slide listeners and the text watcher are plain values, not observables, so only
            // bits 21 and 22 reload them; replacing them inside the view model reaches the views
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x600000L) != 0) {
                    if (viewModel != null) {
                        viewModelOnlineSlideListener = viewModel.getOnlineSlideListener();
                        viewModelOfflineSlideListener = viewModel.getOfflineSlideListener();
                        viewModelFareTextWatcher = viewModel.getFareTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfflinePayHint = viewModel.getOfflinePayHint();
                    }
                    updateRegistration(19, viewModelOfflinePayHint);

                    if (viewModelOfflinePayHint != null) {
                        viewModelOfflinePayHintGet = viewModelOfflinePayHint.get();
                    }
            }
            if ((dirtyFlags & 0x700000L) != 0) {
                    if (viewModel != null) {
                        viewModelActivityPicUrl = viewModel.getActivityPicUrl();
                    }
                    updateRegistration(20, viewModelActivityPicUrl);

                    if (viewModelActivityPicUrl != null) {
                        viewModelActivityPicUrlGet = viewModelActivityPicUrl.get();
                    }
            }
        }
        // Uses the negated flag from the slot-6 block, not the raw value.
        if ((dirtyFlags & 0x600040L) != 0) {
            this.etBillExtraCharge.setFocusable(viewModelAdditionalFeeVisibleNot);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            this.etTrip.setEnabled(viewModelInputEnabledGet);
        }
        // The adapter skips the write when the content is unchanged, which keeps the cursor in
        // place and stops the inverse listener from echoing the same text.
        if ((dirtyFlags & 0x600008L) != 0) {
            TextViewBindingAdapter.setText(this.etTrip, viewModelTripFareInputGet);
        }
        // On the first pass the text is set before the view-model watcher is attached, so the
        // initial value does not reach that watcher. Later slot-3 updates go through the attached
        // watcher whenever the text actually changes.
        if ((dirtyFlags & 0x600000L) != 0) {
            // Detaching the previous watcher first stops repeated view-model binds from stacking
            // watchers on etTrip, each of which would fire on every keystroke.
            if (mBoundFareTextWatcher != null) {
                this.etTrip.removeTextChangedListener(mBoundFareTextWatcher);
            }
            // Remembers what was attached so the next bind can remove exactly that instance, even
            // when the new view model supplies null.
            mBoundFareTextWatcher = viewModelFareTextWatcher;
            if (viewModelFareTextWatcher != null) {
                this.etTrip.addTextChangedListener(viewModelFareTextWatcher);
            }
            // Both slides take their listeners in the same step, so after a view-model swap
            // neither one is left calling the old view model.
            BillConfirmBindingAdapter.setSlideListener(this.slideViewOffLine, viewModelOfflineSlideListener);
            BillConfirmBindingAdapter.setSlideListener(this.slideViewOnline, viewModelOnlineSlideListener);
        }
        // Installed only on a full rebind (bit 22), since the listener reads mViewModel itself; a
        // new view model needs no re-install.
        if ((dirtyFlags & 0x400000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTrip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTripandroidTextAttrChanged);
        }
        // The URL (slot 20) and the visibility (slot 4) are separate flags, so a hidden advert can
        // still have its image loaded, and showing it reloads nothing.
        if ((dirtyFlags & 0x700000L) != 0) {
            ViewBindingAdapter.setImageUrl(this.ivBillAdvert, viewModelActivityPicUrlGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            ViewBindingAdapter.setVisible(this.ivBillAdvert, viewModelActivityPicVisibleGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // The image at slot 8 and tvServerFare always show or hide together, both driven by
            // getFestivalFeeVisible.
            ViewBindingAdapter.setVisible(this.mboundView8, viewModelShowFestivalServeFeeGet);
            ViewBindingAdapter.setVisible(this.tvServerFare, viewModelShowFestivalServeFeeGet);
        }
        // Enablement of the offline slide depends on slot 2; its foreground, visibility and
        // description on slots 1, 10 and 19 follow in separate blocks, so each updates on its own.
        if ((dirtyFlags & 0x600004L) != 0) {
            BillConfirmBindingAdapter.setSlideEnable(this.slideViewOffLine, viewModelOfflinePayEnabledGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            BillConfirmBindingAdapter.setSlideForeGroundBgRes(this.slideViewOffLine, viewModelSlideForeGroundOfflineGet);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            BillConfirmBindingAdapter.setSlideVisible(this.slideViewOffLine, viewModelOfflineCollectionEnabledGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            BillConfirmBindingAdapter.setSlideDes(this.slideViewOffLine, viewModelOfflinePayHintGet);
        }
        // The online slide's enablement comes from getConfirmButtonEnabled (slot 7), while its
        // visibility below comes from getOnlinePayEnabled (slot 13).
        if ((dirtyFlags & 0x600080L) != 0) {
            BillConfirmBindingAdapter.setSlideEnable(this.slideViewOnline, viewModelConfirmButtonEnabledGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            BillConfirmBindingAdapter.setSlideForeGroundBgRes(this.slideViewOnline, viewModelSlideForeGroundOnlineGet);
        }
        // The total fare text is shown on the online slide through setSlidePrice rather than in a
        // separate TextView.
        if ((dirtyFlags & 0x600100L) != 0) {
            BillConfirmBindingAdapter.setSlidePrice(this.slideViewOnline, viewModelTotalFareTextGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            BillConfirmBindingAdapter.setSlideVisible(this.slideViewOnline, viewModelOnlinePayEnabledGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            TextViewBindingAdapter.setText(this.tvCollectionTypeHint, viewModelCollectionHintTextGet);
        }
        // tvCollectionTypeHint takes its text from slot 5 and its visibility from slot 11, so
        // either can change alone.
        if ((dirtyFlags & 0x600800L) != 0) {
            ViewBindingAdapter.setVisible(this.tvCollectionTypeHint, viewModelCashCollectionHintVisibleGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            TextViewBindingAdapter.setText(this.tvFareAmount, viewModelFareAmountLabelGet);
        }
        // getSlideEnabled (slot 9) drives the visibility of tvFareAmountOtherPoint.
        if ((dirtyFlags & 0x600200L) != 0) {
            ViewBindingAdapter.setVisible(this.tvFareAmountOtherPoint, viewModelSlideEnabledGet);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            TextViewBindingAdapter.setText(this.tvLargeAmountWarn, viewModelLargeAmountWarnTextGet);
        }
        // Uses the value computed at the slot-17 block, visible or invisible, rather than calling
        // a visibility adapter.
        if ((dirtyFlags & 0x620000L) != 0) {
            this.tvLargeAmountWarn.setVisibility(viewModelLargeAmountWarningVisibility);
        }
        // getSpecialFeeVisible (slot 15) decides whether tvOnePriceFlag is shown.
        if ((dirtyFlags & 0x608000L) != 0) {
            ViewBindingAdapter.setVisible(this.tvOnePriceFlag, viewModelSpecialFeeVisibleGet);
        }
    }
}
