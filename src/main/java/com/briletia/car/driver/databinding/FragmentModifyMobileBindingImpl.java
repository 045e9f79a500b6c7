/*
 * Concrete binding for the modify-mobile layout that keeps the phone field, the submit button and
 * the view model in step. setViewModel, invalidateAll and onFieldChange record changes as bits in
 * mDirtyFlags; onFieldChange is called when a registered observable fires. executeBindings later
 * takes and clears those bits and updates only the views they cover. Text typed into the phone
 * field flows back into the view model's mobileField through an inverse listener, and submit
 * clicks reach the view model through onSourceClick.
 */
package com.briletia.car.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.car.driver.BR;
import com.briletia.car.driver.R;

public class FragmentModifyMobileBindingImpl extends FragmentModifyMobileBinding implements com.briletia.car.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have ids but no binding expressions. The numbers are their slots in the
        // array from mapBindings, after the root at 0 and the bound views at 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 3);
        sViewsWithIds.put(R.id.tv_modify_mobile_title, 4);
    }
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener etLoginPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileField.get()
            //         is viewModel.mobileField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginPhone);
            // localize variables for thread safety
            // viewModel
            com.briletia.car.driver.login.v2.fragment.ModifyMobileViewModel viewModel = mViewModel;
            // viewModel.mobileField
            androidx.databinding.ObservableField<java.lang.String> viewModelMobileField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or a view model whose mobileField is null, the typed text is
            // dropped instead of stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMobileField = viewModel.getMobileField();

                if (viewModelMobileField != null) {
                    viewModelMobileField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit 0: mobile field, bit 1: submit enabled, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public FragmentModifyMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, edit text, button, head view and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentModifyMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for mobileField and 1 for the submit-enabled
        // flag, matching onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (com.briletia.car.driver.login.weight.MyEditText) bindings[1]
                , (com.briletia.lib.view.HeadView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.btnComplainSubmit.setTag(null);
        this.etLoginPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.briletia.car.driver.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 start value with only the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of OR-ing is enough, because 0x8 alone makes executeBindings
                // refresh every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable exists in this layout; any other id returns false, so the
        // caller knows it was not accepted.
        if (BR.viewmodel == variableId) {
            setViewModel((com.briletia.car.driver.login.v2.fragment.ModifyMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briletia.car.driver.login.v2.fragment.ModifyMobileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both read masks of executeBindings, so a new view model refreshes
            // the text and the enabled state but does not re-attach listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommitEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileField(androidx.databinding.ObservableField<java.lang.String> ViewModelMobileField, int fieldId) {
        // Only a whole-object change counts. Returning true asks for a rebind, and other property
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommitEnable(androidx.databinding.ObservableBoolean ViewModelCommitEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMobileFieldGet = null;
        boolean viewModelCommitEnableGet = false;
        com.briletia.car.driver.login.v2.fragment.ModifyMobileViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMobileField = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0x1, 0x4 and 0x8, so the text is re-read when mobileField changes,
            // the view model changes or everything is redone. For example, flags 0x2 alone give
            // 0x2 & 0xd = 0, so only the button is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mobileField
                    viewModelMobileField = viewModel.getMobileField();
                }
                // Registering in slot 0 makes later changes to this field call onFieldChange; a
                // null field leaves nothing registered.
                updateRegistration(0, viewModelMobileField);


                if (viewModelMobileField != null) {
                    // read viewModel.mobileField.get()
                    viewModelMobileFieldGet = viewModelMobileField.get();
                }
            }
            androidx.databinding.ObservableBoolean viewModelCommitEnable = null;
            if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.commitEnable
                    viewModelCommitEnable = viewModel.getSubmitEnabled();
                }
                // Slot 1 works the same way for the flag from getSubmitEnabled; with no view model
                // it is null and the button below is disabled.
                updateRegistration(1, viewModelCommitEnable);


                if (viewModelCommitEnable != null) {
                    // read viewModel.commitEnable.get()
                    viewModelCommitEnableGet = viewModelCommitEnable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnComplainSubmit.setEnabled(viewModelCommitEnableGet);
        }
        // Listeners are attached only on a full rebind, which in this class comes from
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnComplainSubmit.setOnClickListener(mCallback1);
            // The last argument hooks up the inverse listener, so edits are written back to
            // mobileField.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPhone, viewModelMobileFieldGet);
        }
    }
    // callback impls
    @Override
    public final void onSourceClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.briletia.car.driver.login.v2.fragment.ModifyMobileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not checked because mCallback1, with id 1, is the only callback; clicks with
        // no view model are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onFaceDetectClicked();
        }
    }
}
