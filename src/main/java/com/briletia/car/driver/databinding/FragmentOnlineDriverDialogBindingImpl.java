/*
 * Binds the online-driver dialog layout to an OnlineDriverViewModel: six observable fields of the
 * model drive two texts and four visibilities, two inverse listeners copy typed text back into the
 * model, and four click callbacks send taps to model methods. Field notifications and setViewModel
 * set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits and updates only the views whose bits are set. All click callbacks share onSourceClick and
 * are told apart by the integer id each one carries, and the constructor ends with invalidateAll
 * so the first pass attaches listeners and reads every field.
 */
package com.briletia.car.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.car.driver.BR;
import com.briletia.car.driver.R;

public class FragmentOnlineDriverDialogBindingImpl extends FragmentOnlineDriverDialogBinding implements com.briletia.car.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 11 to 17 of the array
     * mapBindings fills; the constructor then casts each slot, so R.id.btn_cancel lands in slot 14
     * and becomes the fourth button argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.tv_driver_online, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
        sViewsWithIds.put(R.id.iv_call_slogan, 15);
        sViewsWithIds.put(R.id.tv_call_online_driver_hint, 16);
        sViewsWithIds.put(R.id.tv_call_online_driver_hint1, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback wraps this binding with a fixed source id that onSourceClick switches on:
     * mCallback8 is id 1 on btnCall, mCallback9 is id 2 on tvSwitchLocalPhoneNumber, mCallback10
     * is id 3 on btnCallWithEncryption and mCallback11 is id 4 on btnCallWithEncryption1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Runs on text changes of etLocalPhoneNumber through the watcher attached in executeBindings,
     * and copies the current text into viewModel.getMobileInput(); with no view model or a null
     * field the text is dropped. That field is registered at index 1, so a change it reports comes
     * back through onFieldChange as bit 0x2 and the next pass writes the text into
     * etLocalPhoneNumber again.
     */
    private androidx.databinding.InverseBindingListener localPhoneNumberviewmodelLocalPhoneNumberAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.localPhoneNumber.get()
            //         is viewModel.localPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLocalPhoneNumber);
            // localize variables for thread safety
            // viewModel.localPhoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelLocalPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.briletia.car.driver.login.dialog.OnlineDriverViewModel viewModel = mViewModel;
            // viewModel.localPhoneNumber != null
            boolean viewModelLocalPhoneNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLocalPhoneNumber = viewModel.getMobileInput();

                viewModelLocalPhoneNumberJavaLangObjectNull = (viewModelLocalPhoneNumber) != (null);
                if (viewModelLocalPhoneNumberJavaLangObjectNull) {




                    viewModelLocalPhoneNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for tvLocalPhoneNumber: its text goes into viewModel.getMaskedPhone(), which
     * executeBindings registers at index 0 and refreshes under bit 0x1.
     */
    private androidx.databinding.InverseBindingListener switchPhoneNumberviewmodelSwitchPhoneNumberAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.switchPhoneNumber.get()
            //         is viewModel.switchPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLocalPhoneNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.switchPhoneNumber != null
            boolean viewModelSwitchPhoneNumberJavaLangObjectNull = false;
            // viewModel
            com.briletia.car.driver.login.dialog.OnlineDriverViewModel viewModel = mViewModel;
            // viewModel.switchPhoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelSwitchPhoneNumber = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSwitchPhoneNumber = viewModel.getMaskedPhone();

                viewModelSwitchPhoneNumberJavaLangObjectNull = (viewModelSwitchPhoneNumber) != (null);
                if (viewModelSwitchPhoneNumberJavaLangObjectNull) {




                    viewModelSwitchPhoneNumber.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flags: 0x1-0x20 observed fields, 0x40 view model, 0x80 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root once and returns an 18-slot array: slots 0 to 10 come from views
     * tagged in the layout, whose tags are cleared below, and slots 11 to 17 come from
     * sViewsWithIds.
     */
    public FragmentOnlineDriverDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineDriverDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding registers, matching localFieldId 0
        // to 5 in onFieldChange; the views must follow the order of the base constructor, so each
        // slot number has to match its layout position.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.briletia.car.driver.login.weight.MyEditText) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate the views.
        this.btnCall.setTag(null);
        this.btnCallWithEncryption.setTag(null);
        this.btnCallWithEncryption1.setTag(null);
        this.etLocalPhoneNumber.setTag(null);
        this.groupLocalPhoneNumber.setTag(null);
        this.groupOtherDriverOnline.setTag(null);
        this.groupSwitchPhoneNumber.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLocalPhoneNumber.setTag(null);
        this.tvSwitchLocalPhoneNumber.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new com.briletia.car.driver.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.briletia.car.driver.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.briletia.car.driver.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.briletia.car.driver.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with 0x80, and because every field block in
        // executeBindings tests 0x80, the first pass attaches listeners and reads all six fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 alone selects every block in executeBindings, so any bits
        // pending before are already covered.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a lone 0x40 after setViewModel; the flags
        // return to zero only in executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel, so the caller can tell the variable was not for
     * this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.briletia.car.driver.login.dialog.OnlineDriverViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briletia.car.driver.login.dialog.OnlineDriverViewModel ViewModel) {
        // The field is written outside the lock. The 0x40 bit reruns every field block, rereading
        // the six observables from the new model and moving registrations to them; for example
        // 0x40 & 0xc1 is nonzero, so tvLocalPhoneNumber gets the new getMaskedPhone() text. The
        // 0x80 listener block is not rerun, which is enough because the listeners read mViewModel
        // when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, and index n
        // maps to flag bit 1 << n, so index 4 gives 0x10. A true result tells the base class to
        // schedule a rebind; an unknown index returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSwitchPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSwitchLocalPhoneNumber((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowCloseIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowRegisterPhoneNumber((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowOnlineDriver((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Index 0 holds getMaskedPhone() as registered in executeBindings; its bit 0x1 reruns the 0xc1
     * blocks that read it and set the text of tvLocalPhoneNumber.
     */
    private boolean onChangeViewModelLocalPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelLocalPhoneNumber, int fieldId) {
        // Only notifications whose id equals BR._all mark the field dirty. Any other id returns false
        // and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 1 holds getMobileInput(); bit 0x2 reruns the 0xc2 blocks that read it and set the text
     * of etLocalPhoneNumber.
     */
    private boolean onChangeViewModelSwitchPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelSwitchPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 2 holds getInputFocusRequested(); bit 0x4 drives the visibility of
     * groupSwitchPhoneNumber.
     */
    private boolean onChangeViewModelSwitchLocalPhoneNumber(androidx.databinding.ObservableBoolean ViewModelSwitchLocalPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 3 holds getPhoneInputVisible(); bit 0x8 drives the visibility of ivClose.
     */
    private boolean onChangeViewModelShowCloseIcon(androidx.databinding.ObservableBoolean ViewModelShowCloseIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 4 holds getLoading(); bit 0x10 drives the visibility of groupLocalPhoneNumber.
     */
    private boolean onChangeViewModelIsShowRegisterPhoneNumber(androidx.databinding.ObservableBoolean ViewModelIsShowRegisterPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 5 holds getOnlineDriverShown(); bit 0x20 drives the visibility of
     * groupOtherDriverOnline.
     */
    private boolean onChangeViewModelIsShowOnlineDriver(androidx.databinding.ObservableBoolean ViewModelIsShowOnlineDriver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a notification that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or a field is null: null text
        // and false visibility.
        java.lang.String viewModelLocalPhoneNumberGet = null;
        java.lang.String viewModelSwitchPhoneNumberGet = null;
        boolean viewModelIsSwitchLocalPhoneNumberGet = false;
        boolean viewModelShowCloseIconGet = false;
        boolean viewModelIsShowRegisterPhoneNumberGet = false;
        boolean viewModelIsShowOnlineDriverGet = false;
        com.briletia.car.driver.login.dialog.OnlineDriverViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocalPhoneNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSwitchPhoneNumber = null;
        androidx.databinding.ObservableBoolean viewModelIsSwitchLocalPhoneNumber = null;
        androidx.databinding.ObservableBoolean viewModelShowCloseIcon = null;
        androidx.databinding.ObservableBoolean viewModelIsShowRegisterPhoneNumber = null;
        androidx.databinding.ObservableBoolean viewModelIsShowOnlineDriver = null;

        // Each field mask is that field's own bit plus 0xc0, so a new view model or a full rebind
        // reads all six fields while a single notification reads only its own. Example:
        // getLoading() notifies, the flags become 0x10, and of all the masks only 0xd0 matches.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchPhoneNumber
                        viewModelSwitchPhoneNumber = viewModel.getMaskedPhone();
                    }
                    // updateRegistration runs even when the field is null, so the listener moves
                    // from the previous observable to the current one, or is dropped when there is
                    // no model or field.
                    updateRegistration(0, viewModelSwitchPhoneNumber);


                    if (viewModelSwitchPhoneNumber != null) {
                        // read viewModel.switchPhoneNumber.get()
                        viewModelSwitchPhoneNumberGet = viewModelSwitchPhoneNumber.get();
                    }
                }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.localPhoneNumber
                        viewModelLocalPhoneNumber = viewModel.getMobileInput();
                    }
                    updateRegistration(1, viewModelLocalPhoneNumber);


                    if (viewModelLocalPhoneNumber != null) {
                        // read viewModel.localPhoneNumber.get()
                        viewModelLocalPhoneNumberGet = viewModelLocalPhoneNumber.get();
                    }
                }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSwitchLocalPhoneNumber
                        viewModelIsSwitchLocalPhoneNumber = viewModel.getInputFocusRequested();
                    }
                    updateRegistration(2, viewModelIsSwitchLocalPhoneNumber);


                    if (viewModelIsSwitchLocalPhoneNumber != null) {
                        // read viewModel.isSwitchLocalPhoneNumber.get()
                        viewModelIsSwitchLocalPhoneNumberGet = viewModelIsSwitchLocalPhoneNumber.get();
                    }
                }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCloseIcon
                        viewModelShowCloseIcon = viewModel.getPhoneInputVisible();
                    }
                    updateRegistration(3, viewModelShowCloseIcon);


                    if (viewModelShowCloseIcon != null) {
                        // read viewModel.showCloseIcon.get()
                        viewModelShowCloseIconGet = viewModelShowCloseIcon.get();
                    }
                }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowRegisterPhoneNumber
                        viewModelIsShowRegisterPhoneNumber = viewModel.getLoading();
                    }
                    updateRegistration(4, viewModelIsShowRegisterPhoneNumber);


                    if (viewModelIsShowRegisterPhoneNumber != null) {
                        // read viewModel.isShowRegisterPhoneNumber.get()
                        viewModelIsShowRegisterPhoneNumberGet = viewModelIsShowRegisterPhoneNumber.get();
                    }
                }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowOnlineDriver
                        viewModelIsShowOnlineDriver = viewModel.getOnlineDriverShown();
                    }
                    updateRegistration(5, viewModelIsShowOnlineDriver);


                    if (viewModelIsShowOnlineDriver != null) {
                        // read viewModel.isShowOnlineDriver.get()
                        viewModelIsShowOnlineDriverGet = viewModelIsShowOnlineDriver.get();
                    }
                }
        }

        // Listeners are attached only on a full rebind (0x80), not for setViewModel's 0x40,
        // because both the click callbacks and the inverse listeners read mViewModel at event time
        // instead of holding a model.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnCall.setOnClickListener(mCallback8);
            this.btnCallWithEncryption.setOnClickListener(mCallback10);
            this.btnCallWithEncryption1.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocalPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, localPhoneNumberviewmodelLocalPhoneNumberAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLocalPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, switchPhoneNumberviewmodelSwitchPhoneNumberAttrChanged);
            this.tvSwitchLocalPhoneNumber.setOnClickListener(mCallback9);
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when its value was read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLocalPhoneNumber, viewModelLocalPhoneNumberGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.groupLocalPhoneNumber, viewModelIsShowRegisterPhoneNumberGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.groupOtherDriverOnline, viewModelIsShowOnlineDriverGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.groupSwitchPhoneNumber, viewModelIsSwitchLocalPhoneNumberGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.ivClose, viewModelShowCloseIconGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocalPhoneNumber, viewModelSwitchPhoneNumberGet);
        }
    }
    @Override
    public final void onSourceClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.briletia.car.driver.login.dialog.OnlineDriverViewModel viewModel = mViewModel;



        // Each case calls a single model method and does nothing while mViewModel is null; an id
        // outside 1 to 4 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinueClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestInputFocus();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.retryVirtualNumber();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCallClicked();
                }
                break;
            }
        }
    }

}
