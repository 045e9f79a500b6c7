/*
 * Keeps the health code screen in step with a HealthCodeViewModel. Six observable fields of the
 * model drive the two code buttons' backgrounds, the agreement image, the loaded picture, reupload
 * and example visibility, and whether the confirm button is enabled; six click sources call back
 * into the model. A single dirtyFlags word tracks what changed: the low six bits mirror the six
 * registered observables, 0x40 marks a new model and 0x80 a full refresh. setViewModel and
 * onFieldChange only set bits and ask for a rebind. executeBindings later takes and clears the
 * bits under the lock, re-reads just the affected model fields, re-registers their observers and
 * pushes the values into the views.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.BR;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.healthcode.HealthCodeViewModel;

/**
 * Implements the generated Listener, so each OnClickListener created below calls back into
 * onViewClick with its own source id.
 */
public class ActivityHealthCodeBindingImpl extends ActivityHealthCodeBinding
        implements com.briletia.taxidriver.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that need only a typed reference to slots 14 through 24 of the
        // bindings array. Slots 0 through 13 hold the root and the views that receive values or
        // click listeners in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 14);
        sViewsWithIds.put(R.id.tv_tip1, 15);
        sViewsWithIds.put(R.id.cl_1, 16);
        sViewsWithIds.put(R.id.tv_screen_shot, 17);
        sViewsWithIds.put(R.id.tv_tip2, 18);
        sViewsWithIds.put(R.id.tv_tip3, 19);
        sViewsWithIds.put(R.id.tv_tip4, 20);
        sViewsWithIds.put(R.id.tv_health_code_color, 21);
        sViewsWithIds.put(R.id.tv_tip5, 22);
        sViewsWithIds.put(R.id.view_shadow, 23);
        sViewsWithIds.put(R.id.cl_2, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Like rootLayout, these three views receive bound values (enabled state, background,
     * visibility) but have no public field in the base class.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton btnConfirm;
    @NonNull
    private final android.view.View viewExample;
    @NonNull
    private final android.widget.ImageView ivExampleMark;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener tvTip6ClickListener;
    /**
     * Each of the six listeners is a callback.OnClickListener carrying its own source id from 1 to
     * 6. They are created once in the constructor and attached during the first full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener btnOtherClickListener;
    @Nullable
    private final android.view.View.OnClickListener ivDeclarationClickListener;
    @Nullable
    private final android.view.View.OnClickListener btnGreenClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvOtherSmallClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvOtherBigClickListener;

    /**
     * mapBindings walks the inflated hierarchy once and fills a 25-slot array, one slot per known
     * view, which the private constructor then hands out.
     */
    public ActivityHealthCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 as the observable slot count, matching registration ids 0 to 5 used by
     * updateRegistration and onFieldChange. The slot indices below must line up with sViewsWithIds
     * and with the numbering of the other views.
     */
    private ActivityHealthCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (HeadView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[23]
            );
        // Views found through their layout tag get that tag cleared once mapped, leaving the tag
        // property free for other use.
        this.btnGreenCode.setTag(null);
        this.btnOtherCode.setTag(null);
        this.ivDeclaration.setTag(null);
        this.ivPic.setTag(null);
        this.ivReupload.setTag(null);
        // Slot 0 is the layout root itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnConfirm = (androidx.appcompat.widget.AppCompatButton) bindings[13];
        this.btnConfirm.setTag(null);
        this.viewExample = (android.view.View) bindings[2];
        this.viewExample.setTag(null);
        this.ivExampleMark = (android.widget.ImageView) bindings[3];
        this.ivExampleMark.setTag(null);
        this.tvOtherBig.setTag(null);
        this.tvOtherSmall.setTag(null);
        this.tvReupload.setTag(null);
        this.tvTip6.setTag(null);
        this.viewBg.setTag(null);
        // setRootTag associates this binding with the root view so it can later be retrieved from
        // that view.
        setRootTag(root);
        // listeners
        tvTip6ClickListener = new com.briletia.taxidriver.home.generated.callback.OnClickListener(this, 6);
        // The source ids matter because onViewClick switches on them: 1 and 2 are btnGreenCode and
        // btnOtherCode, 3 and 4 tvOtherBig and tvOtherSmall, 5 and 6 ivDeclaration and tvTip6.
        btnOtherClickListener = new com.briletia.taxidriver.home.generated.callback.OnClickListener(this, 2);
        ivDeclarationClickListener = new com.briletia.taxidriver.home.generated.callback.OnClickListener(this, 5);
        btnGreenClickListener = new com.briletia.taxidriver.home.generated.callback.OnClickListener(this, 1);
        tvOtherSmallClickListener = new com.briletia.taxidriver.home.generated.callback.OnClickListener(this, 4);
        tvOtherBigClickListener = new com.briletia.taxidriver.home.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind, which is also the pass that attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x80 is part of every mask tested in
                // executeBindings, so it alone forces every value to be re-read and every listener
                // attached. Until this runs, the field holds all bits set.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id returns false and changes nothing, letting
        // callers tell whether this layout declares that variable.
        if (BR.viewmodel == variableId) {
            setViewModel((HealthCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HealthCodeViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind scheduled below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask of executeBindings. A new model, including null, therefore
            // re-reads all six fields and moves each registration to the new model's observables.
            dirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged informs observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the registration ids passed to updateRegistration: slot n sets bit 1
        // shifted left by n, from 0x1 for slot 0 up to 0x20 for slot 5. Returning true makes the
        // superclass request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onHasAddPicChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onCommitBtnEnableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onHasClickConfirmChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onPicUrlChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onHasChooseRedCodeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onHasChooseGreenCodeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onHasAddPicChanged(androidx.databinding.ObservableBoolean HasAddPic, int fieldId) {
        // ObservableBoolean and ObservableField announce changes of their value with BR._all, so
        // only that id marks the slot dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommitBtnEnableChanged(androidx.databinding.ObservableBoolean CommitBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasClickConfirmChanged(androidx.databinding.ObservableBoolean HasClickConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPicUrlChanged(androidx.databinding.ObservableField<java.lang.String> PicUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasChooseRedCodeChanged(androidx.databinding.ObservableBoolean HasChooseRedCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasChooseGreenCodeChanged(androidx.databinding.ObservableBoolean HasChooseGreenCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmPicUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPicUrl = null;
        boolean viewModelIsFirstTypeSelectedGet = false;
        androidx.databinding.ObservableBoolean viewModelIsFirstTypeSelected = null;
        boolean viewModelIsHealthCodeRequiredGet = false;
        boolean viewModelIsProtocolAgreedGet = false;
        androidx.databinding.ObservableBoolean viewModelIsSecondTypeSelected = null;
        androidx.databinding.ObservableBoolean viewModelIsHealthCodeRequired = null;
        // mViewModel is read once, so the whole pass works against a single model.
        HealthCodeViewModel viewModel = mViewModel;
        boolean viewModelIsSecondTypeSelectedGet = false;
        android.graphics.drawable.Drawable viewModelIsFirstTypeSelectedBtnOtherCodeAndroidDrawableBgHealthCodeBtnSelectedBtnOtherCodeAndroidDrawableBgHealthCodeBtnDefault = null;
        boolean viewModelCanSubmitGet = false;
        androidx.databinding.ObservableBoolean viewModelIsProtocolAgreed = null;
        int viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeCheckedIvDeclarationAndroidDrawableHealthCodeUncheck = 0;
        android.graphics.drawable.Drawable viewModelIsHealthCodeRequiredViewExampleAndroidDrawableShapeExamplePicSelectedViewExampleAndroidDrawableShapeExamplePic = null;
        boolean viewModelIsHealthCodeRequiredNot = false;
        int viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeChecked = 0;
        int viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeUncheck = 0;
        android.graphics.drawable.Drawable viewModelIsHealthCodeRequiredBtnGreenCodeAndroidDrawableBgHealthCodeBtnSelectedBtnGreenCodeAndroidDrawableBgHealthCodeBtnDefault = null;
        androidx.databinding.ObservableBoolean viewModelCanSubmit = null;

        // 0xff covers all eight input bits. The higher bits, from 0x100 upward, are only set
        // inside this pass to record which branch of a condition was taken.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block below runs when its own observable bit, the model bit 0x40 or the
            // full-refresh bit 0x80 is set; here 0xc1 = 0x80 | 0x40 | 0x1, for
            // isHealthCodeRequired.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHealthCodeRequired
                        viewModelIsHealthCodeRequired = viewModel.isHealthCodeRequired();
                    }
                    // updateRegistration keeps slot 0 observing the current observable, replacing
                    // any earlier one. With a null model it receives null, the value stays false
                    // and the dependent views take their false state.
                    updateRegistration(0, viewModelIsHealthCodeRequired);

                    if (viewModelIsHealthCodeRequired != null) {
                        // read viewModel.isHealthCodeRequired.get()
                        viewModelIsHealthCodeRequiredGet = viewModelIsHealthCodeRequired.get();
                    }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsHealthCodeRequiredGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read !viewModel.isHealthCodeRequired.get()
                    viewModelIsHealthCodeRequiredNot = !viewModelIsHealthCodeRequiredGet;
                    // read viewModel.isHealthCodeRequired.get() ? @drawable/shape_example_pic_selected : @drawable/shape_example_pic
                    viewModelIsHealthCodeRequiredViewExampleAndroidDrawableShapeExamplePicSelectedViewExampleAndroidDrawableShapeExamplePic = ((viewModelIsHealthCodeRequiredGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewExample.getContext(), R.drawable.shape_example_pic_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(viewExample.getContext(), R.drawable.shape_example_pic)));
            }
            // 0xc2 adds slot 1, canSubmit, which only decides whether btnConfirm is enabled.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSubmit
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    // Slot 1 now observes canSubmit, so a later change to it sets 0x2 through
                    // onFieldChange.
                    updateRegistration(1, viewModelCanSubmit);

                    if (viewModelCanSubmit != null) {
                        // read viewModel.canSubmit.get()
                        viewModelCanSubmitGet = viewModelCanSubmit.get();
                    }
            }
            // For isProtocolAgreed the branch taken is recorded as 0x200 for true or 0x100 for
            // false, and those bits pick the drawable id after this block.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProtocolAgreed
                        viewModelIsProtocolAgreed = viewModel.isProtocolAgreed();
                    }
                    updateRegistration(2, viewModelIsProtocolAgreed);

                    if (viewModelIsProtocolAgreed != null) {
                        // read viewModel.isProtocolAgreed.get()
                        viewModelIsProtocolAgreedGet = viewModelIsProtocolAgreed.get();
                    }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsProtocolAgreedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                }
            // The picture value stays null when the model or its picUrl field is absent, or when
            // the field holds null; loadImage receives that null unchanged.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.picUrl
                        viewModelPicUrl = viewModel.getPicUrl();
                    }
                    updateRegistration(3, viewModelPicUrl);

                    if (viewModelPicUrl != null) {
                        // read viewModel.picUrl.get()
                        vmPicUrlGet = viewModelPicUrl.get();
                    }
            }
            // Slot 4 (bit 0x10) drives btnOtherCode's background: the selected drawable when
            // isSecondTypeSelected is true, the default one otherwise.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSecondTypeSelected
                        viewModelIsSecondTypeSelected = viewModel.isSecondTypeSelected();
                    }
                    updateRegistration(4, viewModelIsSecondTypeSelected);

                    if (viewModelIsSecondTypeSelected != null) {
                        // read viewModel.isSecondTypeSelected.get()
                        viewModelIsSecondTypeSelectedGet = viewModelIsSecondTypeSelected.get();
                    }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsSecondTypeSelectedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isSecondTypeSelected.get() ? @drawable/bg_health_code_btn_selected : @drawable/bg_health_code_btn_default
                    viewModelIsFirstTypeSelectedBtnOtherCodeAndroidDrawableBgHealthCodeBtnSelectedBtnOtherCodeAndroidDrawableBgHealthCodeBtnDefault = ((viewModelIsSecondTypeSelectedGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnOtherCode.getContext(), R.drawable.bg_health_code_btn_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnOtherCode.getContext(), R.drawable.bg_health_code_btn_default)));
            }
            // Slot 5 (bit 0x20) likewise drives btnGreenCode's background from
            // isFirstTypeSelected. Each code button is styled only from its own flag, so the model
            // alone decides whether both can show as selected.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFirstTypeSelected
                        viewModelIsFirstTypeSelected = viewModel.isFirstTypeSelected();
                    }
                    updateRegistration(5, viewModelIsFirstTypeSelected);

                    if (viewModelIsFirstTypeSelected != null) {
                        // read viewModel.isFirstTypeSelected.get()
                        viewModelIsFirstTypeSelectedGet = viewModelIsFirstTypeSelected.get();
                    }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelIsFirstTypeSelectedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isFirstTypeSelected.get() ? @drawable/bg_health_code_btn_selected : @drawable/bg_health_code_btn_default
                    viewModelIsHealthCodeRequiredBtnGreenCodeAndroidDrawableBgHealthCodeBtnSelectedBtnGreenCodeAndroidDrawableBgHealthCodeBtnDefault = ((viewModelIsFirstTypeSelectedGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnGreenCode.getContext(), R.drawable.bg_health_code_btn_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnGreenCode.getContext(), R.drawable.bg_health_code_btn_default)));
            }
        }
        // Worked example: when isProtocolAgreed turns true, bit 0x4 is set and the 0xc4 block
        // reads true and adds 0x200. This branch then stores R.drawable.health_code_checked and
        // the ternary below picks it; a false value takes the 0x100 path instead.
        if ((dirtyFlags & 0x200L) != 0) {
                viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeChecked = R.drawable.health_code_checked;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeUncheck = R.drawable.health_code_uncheck;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.isProtocolAgreed.get() ? @drawable/health_code_checked : @drawable/health_code_uncheck
                viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeCheckedIvDeclarationAndroidDrawableHealthCodeUncheck = ((viewModelIsProtocolAgreedGet) ? (viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeChecked) : (viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeUncheck));
        }
        // Views are touched only when their inputs changed. For instance, a change to canSubmit
        // alone (0x2) skips every call here except setEnabled on btnConfirm.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnGreenCode, viewModelIsHealthCodeRequiredBtnGreenCodeAndroidDrawableBgHealthCodeBtnSelectedBtnGreenCodeAndroidDrawableBgHealthCodeBtnDefault);
        }
        // The listeners never change, so they are attached only on a full refresh (0x80), which
        // the constructor triggers. A new model does not re-attach them; they read mViewModel at
        // click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnGreenCode.setOnClickListener(btnGreenClickListener);
            this.btnOtherCode.setOnClickListener(btnOtherClickListener);
            this.ivDeclaration.setOnClickListener(ivDeclarationClickListener);
            this.tvOtherBig.setOnClickListener(tvOtherBigClickListener);
            this.tvOtherSmall.setOnClickListener(tvOtherSmallClickListener);
            this.tvTip6.setOnClickListener(tvTip6ClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnOtherCode, viewModelIsFirstTypeSelectedBtnOtherCodeAndroidDrawableBgHealthCodeBtnSelectedBtnOtherCodeAndroidDrawableBgHealthCodeBtnDefault);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.setImageResource(this.ivDeclaration, viewModelIsProtocolAgreedIvDeclarationAndroidDrawableHealthCodeCheckedIvDeclarationAndroidDrawableHealthCodeUncheck);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.loadImage(this.ivPic, vmPicUrlGet);
        }
        // With isHealthCodeRequired true, setVisible gets true for ivReupload, tvReupload and
        // viewBg and false for ivExampleMark, and viewExample gets the selected example shape;
        // false flips each of these.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.ivReupload, viewModelIsHealthCodeRequiredGet);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewExample, viewModelIsHealthCodeRequiredViewExampleAndroidDrawableShapeExamplePicSelectedViewExampleAndroidDrawableShapeExamplePic);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.ivExampleMark, viewModelIsHealthCodeRequiredNot);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.tvReupload, viewModelIsHealthCodeRequiredGet);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.viewBg, viewModelIsHealthCodeRequiredGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.btnConfirm.setEnabled(viewModelCanSubmitGet);
        }
    }

    /**
     * Receives clicks from the six listeners built in the constructor. The model is read at click
     * time, and while no model is set every click is ignored.
     */
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        HealthCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Two groups share an action: sources 3 and 4 (tvOtherBig, tvOtherSmall) call
        // selectSecondType like source 2, and sources 5 and 6 (ivDeclaration, tvTip6) both call
        // toggleProtocolAgreed.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectFirstType();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectSecondType();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectSecondType();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectSecondType();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleProtocolAgreed();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleProtocolAgreed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
