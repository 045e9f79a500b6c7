/*
 * Binds an OrderSettingViewModel to the order-settings layout. It captures the layout's views into
 * a 41-slot array, listens to fifteen observable fields of the model, and pushes their values into
 * switches, texts, visibility and click listeners. Changes reach the views in two steps. First,
 * setOrderSettingModel or an observable's change callback sets a bit in mDirtyFlags and asks for a
 * rebind. Then executeBindings takes and clears those bits, re-reads only the fields whose bits
 * are set, and writes only the views that depend on them. Six nested listener classes forward
 * clicks to model methods after a fast-double-click check.
 */
package com.briletia.taxiNewDriver.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvvm.ViewBindingAdapter;
import com.briletia.lib.view.HeadView;
import com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel;

/**
 * mDirtyFlags holds one bit per input. Bits 0 to 14 (0x1 to 0x4000) match local field ids 0 to 14
 * of onFieldChange, bit 15 (0x8000) marks a new model, and bit 16 (0x10000) marks a full
 * invalidation. Every mask in executeBindings contains 0x18000. So a new model or invalidateAll
 * re-reads and rewrites everything, while one observable change touches only the views whose mask
 * holds its bit.
 */
public class ActivityOrderSettingBindingImpl extends ActivityOrderSettingBinding  {

    /**
     * No included layouts, so mapBindings receives null here and has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that are reached only by id to their slot in the bindings array.
     * Slots 24 to 40 are filled this way; the lower slots come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, head_view lands in slot 24, which the private constructor casts to
        // HeadView.
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.head_view, 24);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_real_info, 25);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.line_autograborder, 26);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_setting_ordertype, 27);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.rv_biz_line, 28);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.cl_turn_on_appoint_layout, 29);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_title_appoint_order, 30);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.view_line, 31);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_title_open_serving_order, 32);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.cl_turn_on_home_order_layout, 33);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_title_home_order, 34);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.view_line_home, 35);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_title_home_address, 36);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.iv_modify, 37);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.cl_float_window_layout, 38);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.tv_title_float_window, 39);
        sViewsWithIds.put(com.briletia.taxiNewDriver.R.id.sb_open_float_window, 40);
    }
    /**
     * The root view from slot 0. It is not among the views passed to the base constructor, so this
     * class keeps its own reference.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Slot 23, a plain View whose only binding is the driver-address click listener set in
     * executeBindings. Like mRootLayout, it is not handed to the base constructor.
     */
    @NonNull
    private final View mDriverAddressView;
    // listeners
    private OnClickListenerImpl mPreferenceClickListener;
    /**
     * Each listener object is created on the first bind with a non-null model and then reused.
     * executeBindings only calls setValue on it, so a new model swaps the target without
     * allocating a new listener.
     */
    private OnClickListenerImpl1 mBizLineGuideClickListener;
    private OnClickListenerImpl2 mGrabAllConditionClickListener;
    private OnClickListenerImpl3 mDriverAddressClickListener;
    private OnClickListenerImpl4 mRalriRoGuideClickListener;
    private OnClickListenerImpl5 mGrabAnyConditionClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and returns an array of 41 slots. Id-only views are indexed
     * as in sViewsWithIds and the rest by binding tag. The private constructor then casts each
     * slot to its view type.
     */
    public ActivityOrderSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observable slots, matching ids 0 to 14 used by
        // updateRegistration and onFieldChange. The casts must follow the base constructor's
        // parameter order, so each slot index here ties a layout view to one base field.
        super(bindingComponent, root, 15
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[38]
            , (ConstraintLayout) bindings[29]
            , (ConstraintLayout) bindings[33]
            , (HeadView) bindings[24]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[37]
            , (AppCompatImageView) bindings[17]
            , (View) bindings[26]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[12]
            , (SwitchButton) bindings[18]
            , (SwitchButton) bindings[19]
            , (SwitchButton) bindings[3]
            , (SwitchButton) bindings[20]
            , (SwitchButton) bindings[40]
            , (TextView) bindings[22]
            , (TextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[25]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[27]
            , (TextView) bindings[30]
            , (TextView) bindings[39]
            , (TextView) bindings[36]
            , (TextView) bindings[34]
            , (TextView) bindings[32]
            , (View) bindings[8]
            , (View) bindings[31]
            , (View) bindings[35]
            );
        // Clearing these tags removes the markers mapBindings used to locate tagged views, leaving
        // each view's tag free after binding.
        this.ralriRoLayout.setTag(null);
        this.bizLineLayout.setTag(null);
        this.graborderPromptImage.setTag(null);
        this.miaodongImage.setTag(null);
        this.ordertypeUrlImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDriverAddressView = (View) bindings[23];
        this.mDriverAddressView.setTag(null);
        this.rvGetorderRecyclerview.setTag(null);
        this.rvSendorderRecyclerview.setTag(null);
        this.sbAppoint.setTag(null);
        this.sbAppointOnService.setTag(null);
        this.sbRalriRo.setTag(null);
        this.sbGoHome.setTag(null);
        this.addressChangeTipText.setTag(null);
        this.autoConditionsText.setTag(null);
        this.ralriRoAllText.setTag(null);
        this.ralriRoAnyText.setTag(null);
        this.autoGraborderText.setTag(null);
        this.getorderScopeInfoText.setTag(null);
        this.homeAddressText.setTag(null);
        this.preferSettingText.setTag(null);
        this.realorderSettingInfoText.setTag(null);
        this.sendorderScopeInfoText.setTag(null);
        this.viewAutoGraborder.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Replaces the initial -1L with only the full-invalidation bit and schedules the first
        // pass. Every view is therefore written once before any model is set; with a null model
        // that pass writes false, null text and null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because 0x10000 is in every mask of
                // executeBindings and covers any bit it overwrites.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a single observable's, counts as pending. There are no included
            // bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id for "model". It is the same id that setOrderSettingModel passes to
        // notifyPropertyChanged. Any other id is rejected by returning false.
        if (14 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // for id 14. Null is accepted and clears the model.
            setOrderSettingModel((OrderSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderSettingModel(@Nullable OrderSettingViewModel OrderSettingModel) {
        this.mOrderSettingModel = OrderSettingModel;
        synchronized(this) {
            // 0x8000 is part of every mask in executeBindings. The next pass therefore re-reads
            // all fifteen observables from the new model, moves each registration to the new
            // objects and rebinds all six click listeners.
            mDirtyFlags |= 0x8000L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding learn that the
        // model variable changed.
        notifyPropertyChanged(14);
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame collapse into one pass.
        super.requestRebind();
    }

    /**
     * Called by the base class when an observable registered under localFieldId fires. Each
     * handler turns the change into one dirty bit and returns true, which makes the base class
     * request a rebind. An unknown slot returns false and nothing is redrawn.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of each updateRegistration call in
        // executeBindings. For example, slot 9 is registered with cancelRuleText and lands in
        // onChangeModelGrabOrderCancelRulerContent.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHomeAddress((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelGrabOrderContent((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSwitchStateAponitServing((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelRalriRoLayoutVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelGrabOrderOpenViewVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelGrabOrderCancelRulerVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelGrabOrderPromptVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelSwitchStateHome((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelGrabOrderCloseViewVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeModelGrabOrderCancelRulerContent((ObservableField<SpannableString>) object, fieldId);
            case 10 :
                return onChangeModelSwitchStateApoint((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeModelSwitchStateRalriRo((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeModelMeetAllConditionRalriRo((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelHomeAddressTipVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeModelBizLineLayoutVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot n sets bit 1 << n, so slot 0 sets 0x1. A change of driverAddressText thus reruns only
     * the 0x18001 blocks, which read the new text and rewrite homeAddressText.
     */
    private boolean onChangeModelHomeAddress(ObservableField<java.lang.String> modelHomeAddress, int fieldId) {
        // ObservableField and ObservableBoolean report a new value with property id 0, so only
        // that id marks the bit; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGrabOrderContent(ObservableField<java.lang.String> modelGrabOrderContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwitchStateAponitServing(ObservableBoolean modelSwitchStateAponitServing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRalriRoLayoutVisible(ObservableBoolean modelRalriRoLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGrabOrderOpenViewVisible(ObservableBoolean modelGrabOrderOpenViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGrabOrderCancelRulerVisible(ObservableBoolean modelGrabOrderCancelRulerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, drives only the visibility of graborderPromptImage.
     */
    private boolean onChangeModelGrabOrderPromptVisible(ObservableBoolean modelGrabOrderPromptVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwitchStateHome(ObservableBoolean modelSwitchStateHome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds ralriRoLocked. Its bit 0x100 controls the visibility of three close-state
     * views.
     */
    private boolean onChangeModelGrabOrderCloseViewVisible(ObservableBoolean modelGrabOrderCloseViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. Only the text of realorderSettingInfoText depends on it; that view's
     * visibility follows slot 5.
     */
    private boolean onChangeModelGrabOrderCancelRulerContent(ObservableField<SpannableString> modelGrabOrderCancelRulerContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwitchStateApoint(ObservableBoolean modelSwitchStateApoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSwitchStateRalriRo(ObservableBoolean modelSwitchStateRalriRo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 updates both condition texts at once, because executeBindings gives ralriRoAnyText
     * the negation of this value.
     */
    private boolean onChangeModelMeetAllConditionRalriRo(ObservableBoolean modelMeetAllConditionRalriRo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHomeAddressTipVisible(ObservableBoolean modelHomeAddressTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, the last, sets 0x4000, the highest field bit below the model bit 0x8000.
     */
    private boolean onChangeModelBizLineLayoutVisible(ObservableBoolean modelBizLineLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads each observable whose mask matches and registers it for
     * change callbacks; then it writes the views whose mask matches. A value shared by several
     * views, such as the open-state flag used by seven, is read only once.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being written sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every block in this pass uses the same object
        // even if setOrderSettingModel runs meanwhile.
        OrderSettingViewModel model = mOrderSettingModel;
        // All values default to null or false. With a null model they stay that way, so the switch
        // and selection helpers receive false and the texts null.
        ObservableField<java.lang.String> modelHomeAddress = null;
        java.lang.String modelHomeAddressGetValue = null;
        ObservableField<java.lang.String> modelGrabOrderContent = null;
        java.lang.String modelGrabOrderContentGetValue = null;
        ObservableBoolean modelSwitchStateAponitServing = null;
        boolean modelSwitchStateAponitServingGetValue = false;
        ObservableBoolean modelRalriRoLayoutVisible = null;
        boolean modelRalriRoLayoutVisibleGetValue = false;
        ObservableBoolean modelGrabOrderOpenViewVisible = null;
        boolean modelGrabOrderOpenViewVisibleGetValue = false;
        ObservableBoolean modelGrabOrderCancelRulerVisible = null;
        boolean modelGrabOrderCancelRulerVisibleGetValue = false;
        ObservableBoolean modelGrabOrderPromptVisible = null;
        boolean modelGrabOrderPromptVisibleGetValue = false;
        ObservableBoolean modelSwitchStateHome = null;
        boolean modelSwitchStateHomeGetValue = false;
        ObservableBoolean modelGrabOrderCloseViewVisible = null;
        boolean modelGrabOrderCloseViewVisibleGetValue = false;
        ObservableField<SpannableString> modelGrabOrderCancelRulerContent = null;
        SpannableString modelGrabOrderCancelRulerContentGetValue = null;
        ObservableBoolean modelSwitchStateApoint = null;
        boolean modelSwitchStateApointGetValue = false;
        ObservableBoolean modelSwitchStateRalriRo = null;
        boolean modelSwitchStateRalriRoGetValue = false;
        ObservableBoolean modelMeetAllConditionRalriRo = null;
        boolean modelMeetAllConditionRalriRoGetValue = false;
        boolean modelMeetAllConditionRalriRoNotGetValue = false;
        ObservableBoolean modelHomeAddressTipVisible = null;
        boolean modelHomeAddressTipVisibleGetValue = false;
        ObservableBoolean modelBizLineLayoutVisible = null;
        boolean modelBizLineLayoutVisibleGetValue = false;
        OnClickListenerImpl modelPreferenceClick = null;
        OnClickListenerImpl1 modelOnBizLineGuideClick = null;
        OnClickListenerImpl2 modelOnGrabAllConditionClick = null;
        OnClickListenerImpl3 modelDriverAddressClick = null;
        OnClickListenerImpl4 modelOnRalriRoGuideClick = null;
        OnClickListenerImpl5 modelOnGrabAnyConditionClick = null;

        // 0x1ffff covers every bit, so this check skips the read phase only when nothing is dirty.
        // In that case the write checks below match nothing either.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Listeners depend only on the model itself, not on any observable. They are refreshed
            // only for a new model or a full invalidation.
            if ((dirtyFlags & 0x18000L) != 0) {

                    // With a null model every listener local stays null, so the write phase clears
                    // all six click listeners. setValue likewise returns null for a null value.
                    if (model != null) {
                        // read model::onPreferenceClick
                        modelPreferenceClick = (((mPreferenceClickListener == null) ? (mPreferenceClickListener = new OnClickListenerImpl()) : mPreferenceClickListener).setValue(model));
                        // read model::onBizLineGuideClick
                        modelOnBizLineGuideClick = (((mBizLineGuideClickListener == null) ? (mBizLineGuideClickListener = new OnClickListenerImpl1()) : mBizLineGuideClickListener).setValue(model));
                        // read model::onGrabAllConditionClick
                        modelOnGrabAllConditionClick = (((mGrabAllConditionClickListener == null) ? (mGrabAllConditionClickListener = new OnClickListenerImpl2()) : mGrabAllConditionClickListener).setValue(model));
                        // read model::onDriverAddressClick
                        modelDriverAddressClick = (((mDriverAddressClickListener == null) ? (mDriverAddressClickListener = new OnClickListenerImpl3()) : mDriverAddressClickListener).setValue(model));
                        // read model::onRalriRoGuideClick
                        modelOnRalriRoGuideClick = (((mRalriRoGuideClickListener == null) ? (mRalriRoGuideClickListener = new OnClickListenerImpl4()) : mRalriRoGuideClickListener).setValue(model));
                        // read model::onGrabAnyConditionClick
                        modelOnGrabAnyConditionClick = (((mGrabAnyConditionClickListener == null) ? (mGrabAnyConditionClickListener = new OnClickListenerImpl5()) : mGrabAnyConditionClickListener).setValue(model));
                    }
            }
            // Each read block follows the same pattern: fetch the observable from the model,
            // register it in its slot, then read its value. Registering even a null observable
            // drops the old registration, so a replaced or removed model stops sending callbacks
            // into that slot.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (model != null) {
                        // read model.driverAddressText
                        modelHomeAddress = model.getDriverAddressText();
                    }
                    // Slot 0 here must equal the onFieldChange case that sets bit 0x1, or changes
                    // would mark the wrong views dirty.
                    updateRegistration(0, modelHomeAddress);

                    if (modelHomeAddress != null) {
                        // read model.driverAddressText.get()
                        modelHomeAddressGetValue = modelHomeAddress.get();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (model != null) {
                        // read model.ralriRoSummary
                        modelGrabOrderContent = model.getRalriRoSummary();
                    }
                    updateRegistration(1, modelGrabOrderContent);

                    if (modelGrabOrderContent != null) {
                        // read model.ralriRoSummary.get()
                        modelGrabOrderContentGetValue = modelGrabOrderContent.get();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (model != null) {
                        // read model.appointServiceOn
                        modelSwitchStateAponitServing = model.getAppointServiceOn();
                    }
                    updateRegistration(2, modelSwitchStateAponitServing);

                    if (modelSwitchStateAponitServing != null) {
                        // read model.appointServiceOn.get()
                        modelSwitchStateAponitServingGetValue = modelSwitchStateAponitServing.get();
                    }
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (model != null) {
                        // read model.ralriRoVisible
                        modelRalriRoLayoutVisible = model.getRalriRoVisible();
                    }
                    updateRegistration(3, modelRalriRoLayoutVisible);

                    if (modelRalriRoLayoutVisible != null) {
                        // read model.ralriRoVisible.get()
                        modelRalriRoLayoutVisibleGetValue = modelRalriRoLayoutVisible.get();
                    }
            }
            // The ralriRoEditable observable feeds the variable that drives the seven open-state
            // views in the write phase.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (model != null) {
                        // read model.ralriRoEditable
                        modelGrabOrderOpenViewVisible = model.getRalriRoEditable();
                    }
                    updateRegistration(4, modelGrabOrderOpenViewVisible);

                    if (modelGrabOrderOpenViewVisible != null) {
                        // read model.ralriRoEditable.get()
                        modelGrabOrderOpenViewVisibleGetValue = modelGrabOrderOpenViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (model != null) {
                        // read model.cancelOrderVisible
                        modelGrabOrderCancelRulerVisible = model.getCancelOrderVisible();
                    }
                    updateRegistration(5, modelGrabOrderCancelRulerVisible);

                    if (modelGrabOrderCancelRulerVisible != null) {
                        // read model.cancelOrderVisible.get()
                        modelGrabOrderCancelRulerVisibleGetValue = modelGrabOrderCancelRulerVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (model != null) {
                        // read model.guidePromptVisible
                        modelGrabOrderPromptVisible = model.getGuidePromptVisible();
                    }
                    updateRegistration(6, modelGrabOrderPromptVisible);

                    if (modelGrabOrderPromptVisible != null) {
                        // read model.guidePromptVisible.get()
                        modelGrabOrderPromptVisibleGetValue = modelGrabOrderPromptVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (model != null) {
                        // read model.appointHomeOn
                        modelSwitchStateHome = model.getAppointHomeOn();
                    }
                    updateRegistration(7, modelSwitchStateHome);

                    if (modelSwitchStateHome != null) {
                        // read model.appointHomeOn.get()
                        modelSwitchStateHomeGetValue = modelSwitchStateHome.get();
                    }
            }
            // ralriRoLocked feeds the close-state flag that drives autoGraborderText,
            // preferSettingText and viewAutoGraborder.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (model != null) {
                        // read model.ralriRoLocked
                        modelGrabOrderCloseViewVisible = model.getRalriRoLocked();
                    }
                    updateRegistration(8, modelGrabOrderCloseViewVisible);

                    if (modelGrabOrderCloseViewVisible != null) {
                        // read model.ralriRoLocked.get()
                        modelGrabOrderCloseViewVisibleGetValue = modelGrabOrderCloseViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (model != null) {
                        // read model.cancelRuleText
                        modelGrabOrderCancelRulerContent = model.getCancelRuleText();
                    }
                    updateRegistration(9, modelGrabOrderCancelRulerContent);

                    if (modelGrabOrderCancelRulerContent != null) {
                        // read model.cancelRuleText.get()
                        modelGrabOrderCancelRulerContentGetValue = modelGrabOrderCancelRulerContent.get();
                    }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (model != null) {
                        // read model.appointOn
                        modelSwitchStateApoint = model.getAppointOn();
                    }
                    updateRegistration(10, modelSwitchStateApoint);

                    if (modelSwitchStateApoint != null) {
                        // read model.appointOn.get()
                        modelSwitchStateApointGetValue = modelSwitchStateApoint.get();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (model != null) {
                        // read model.realOrderOn
                        modelSwitchStateRalriRo = model.getRealOrderOn();
                    }
                    updateRegistration(11, modelSwitchStateRalriRo);

                    if (modelSwitchStateRalriRo != null) {
                        // read model.realOrderOn.get()
                        modelSwitchStateRalriRoGetValue = modelSwitchStateRalriRo.get();
                    }
            }
            // The negation is computed even when grabAllSelected is null. The value then defaults
            // to false, so ralriRoAnyText gets true and ralriRoAllText false. Example:
            // grabAllSelected true gives all=true and any=false.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (model != null) {
                        // read model.grabAllSelected
                        modelMeetAllConditionRalriRo = model.getGrabAllSelected();
                    }
                    updateRegistration(12, modelMeetAllConditionRalriRo);

                    if (modelMeetAllConditionRalriRo != null) {
                        // read model.grabAllSelected.get()
                        modelMeetAllConditionRalriRoGetValue = modelMeetAllConditionRalriRo.get();
                    }

                    // read !model.grabAllSelected.get()
                    modelMeetAllConditionRalriRoNotGetValue = !modelMeetAllConditionRalriRoGetValue;
            }
            // 0x1a000 is 0x10000 | 0x8000 | 0x2000, the mask for slot 13. The read and write
            // blocks for a value use identical masks, so a value is written only in a pass that
            // read it.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (model != null) {
                        // read model.driverAddressEnabled
                        modelHomeAddressTipVisible = model.getDriverAddressEnabled();
                    }
                    updateRegistration(13, modelHomeAddressTipVisible);

                    if (modelHomeAddressTipVisible != null) {
                        // read model.driverAddressEnabled.get()
                        modelHomeAddressTipVisibleGetValue = modelHomeAddressTipVisible.get();
                    }
            }
            // 0x1c000 is 0x10000 | 0x8000 | 0x4000, so only bizLineVisible changes, a new model or
            // a full invalidation reach bizLineLayout.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (model != null) {
                        // read model.bizLineVisible
                        modelBizLineLayoutVisible = model.getBizLineVisible();
                    }
                    updateRegistration(14, modelBizLineLayoutVisible);

                    if (modelBizLineLayoutVisible != null) {
                        // read model.bizLineVisible.get()
                        modelBizLineLayoutVisibleGetValue = modelBizLineLayoutVisible.get();
                    }
            }
        }
        // When only an unrelated bit is dirty this view is left as it was, since its local would
        // still hold the default false.
        if ((dirtyFlags & 0x18008L) != 0) {
            ViewBindingAdapter.setVisible(this.ralriRoLayout, modelRalriRoLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            ViewBindingAdapter.setVisible(this.bizLineLayout, modelBizLineLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            ViewBindingAdapter.setVisible(this.graborderPromptImage, modelGrabOrderPromptVisibleGetValue);
        }
        // A new model rebinds all six click handlers at once. ralriRoAllText and ralriRoAnyText
        // get a handler, a visibility and a selected state from three different masks (0x18000,
        // 0x18010, 0x19000).
        if ((dirtyFlags & 0x18000L) != 0) {
            this.miaodongImage.setOnClickListener(modelOnRalriRoGuideClick);
            this.ordertypeUrlImage.setOnClickListener(modelOnBizLineGuideClick);
            this.mDriverAddressView.setOnClickListener(modelDriverAddressClick);
            this.ralriRoAllText.setOnClickListener(modelOnGrabAllConditionClick);
            this.ralriRoAnyText.setOnClickListener(modelOnGrabAnyConditionClick);
            this.viewAutoGraborder.setOnClickListener(modelPreferenceClick);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // A single boolean controls all seven views of the open state. autoGraborderText, by
            // contrast, follows the close-state flag below, not this one.
            ViewBindingAdapter.setVisible(this.rvGetorderRecyclerview, modelGrabOrderOpenViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.rvSendorderRecyclerview, modelGrabOrderOpenViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.autoConditionsText, modelGrabOrderOpenViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.ralriRoAllText, modelGrabOrderOpenViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.ralriRoAnyText, modelGrabOrderOpenViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.getorderScopeInfoText, modelGrabOrderOpenViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.sendorderScopeInfoText, modelGrabOrderOpenViewVisibleGetValue);
        }
        // Each of the four switches follows its own observable. The static helper on
        // OrderSettingViewModel receives the view and the boolean.
        if ((dirtyFlags & 0x18400L) != 0) {
            OrderSettingViewModel.applySwitchBtnChecked(this.sbAppoint, modelSwitchStateApointGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            OrderSettingViewModel.applySwitchBtnChecked(this.sbAppointOnService, modelSwitchStateAponitServingGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            OrderSettingViewModel.applySwitchBtnChecked(this.sbRalriRo, modelSwitchStateRalriRoGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            OrderSettingViewModel.applySwitchBtnChecked(this.sbGoHome, modelSwitchStateHomeGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            ViewBindingAdapter.setVisible(this.addressChangeTipText, modelHomeAddressTipVisibleGetValue);
        }
        // Example: with grabAllSelected false, ralriRoAllText gets false and ralriRoAnyText gets
        // true. The two texts always receive opposite values.
        if ((dirtyFlags & 0x19000L) != 0) {
            OrderSettingViewModel.applyTextSelected(this.ralriRoAllText, modelMeetAllConditionRalriRoGetValue);
            OrderSettingViewModel.applyTextSelected(this.ralriRoAnyText, modelMeetAllConditionRalriRoNotGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            // autoGraborderText gets its text from one field and its visibility from another
            // (0x100). The two masks differ, so each updates on its own.
            TextViewBindingAdapter.setText(this.autoGraborderText, modelGrabOrderContentGetValue);
        }
        // All three close-state views share the single ralriRoLocked flag, so they are shown or
        // hidden together.
        if ((dirtyFlags & 0x18100L) != 0) {
            ViewBindingAdapter.setVisible(this.autoGraborderText, modelGrabOrderCloseViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.preferSettingText, modelGrabOrderCloseViewVisibleGetValue);
            ViewBindingAdapter.setVisible(this.viewAutoGraborder, modelGrabOrderCloseViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.homeAddressText, modelHomeAddressGetValue);
        }
        // realorderSettingInfoText takes its text from cancelRuleText (0x200) and its visibility
        // from cancelOrderVisible (0x20).
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.realorderSettingInfoText, modelGrabOrderCancelRulerContentGetValue);
        }
        // When only cancelOrderVisible changes, visibility is rewritten alone and the spannable
        // text stays in place.
        if ((dirtyFlags & 0x18020L) != 0) {
            ViewBindingAdapter.setVisible(this.realorderSettingInfoText, modelGrabOrderCancelRulerVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model to forward to. It is set before the listener is attached and replaced on each
         * model change.
         */
        private com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value;
        public OnClickListenerImpl setValue(com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings attach null, removing the click
            // handler instead of attaching a listener with nothing to call.
            return value == null ? null : this;
        }
        /**
         * A click that AppExtKt.isFastDoubleClick reports as a fast double click is tracked but
         * not forwarded. Any other click goes to onPreferenceClick and is then tracked, so the
         * tracking call sits on both exits.
         */
        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            if (AppExtKt.isFastDoubleClick(arg0)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                return;
            }
                value.onPreferenceClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same null and fast-click rules as OnClickListenerImpl, forwarding to onBizLineGuideClick. It
     * is attached to ordertypeUrlImage.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value;
        public OnClickListenerImpl1 setValue(com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            if (AppExtKt.isFastDoubleClick(arg0)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                return;
            }
                value.onBizLineGuideClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same rules as OnClickListenerImpl, forwarding to onGrabAllConditionClick. It is attached to
     * ralriRoAllText.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value;
        public OnClickListenerImpl2 setValue(com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            if (AppExtKt.isFastDoubleClick(arg0)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                return;
            }
                value.onGrabAllConditionClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same rules as OnClickListenerImpl, forwarding to onDriverAddressClick. It is attached to the
     * slot-23 view held in mDriverAddressView.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value;
        public OnClickListenerImpl3 setValue(com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            if (AppExtKt.isFastDoubleClick(arg0)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                return;
            }
                value.onDriverAddressClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * This has the same null and fast-click rules as OnClickListenerImpl, but forwards to
     * onRalriRoGuideClick.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value;
        /**
         * Attached to miaodongImage in executeBindings.
         */
        public OnClickListenerImpl4 setValue(com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            if (AppExtKt.isFastDoubleClick(arg0)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                return;
            }
                value.onRalriRoGuideClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same rules as OnClickListenerImpl, forwarding to onGrabAnyConditionClick. It is attached to
     * ralriRoAnyText.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value;
        public OnClickListenerImpl5 setValue(com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting.OrderSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            if (AppExtKt.isFastDoubleClick(arg0)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                return;
            }
                value.onGrabAnyConditionClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
