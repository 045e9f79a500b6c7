/*
 * Concrete binding for dialog_upload_video that keeps the dialog's views in step with an
 * UploadVideoViewModel. Six observables of the model (uploading, frameBitmap, frameLoaded,
 * buttonText, uploadProgress, uploadEnabled) are registered in local slots 0–5. A change to one of
 * them sets its bit in mDirtyFlags through onFieldChange, while setViewModel sets bit 6 and
 * invalidateAll sets bit 7. executeBindings takes and clears the bits under the object lock, then
 * re-reads and re-pushes only the views whose bits are set; bits 6 and 7 force all of them. Three
 * cached click-listener classes forward taps to the model's upload, play and shoot handlers and
 * skip fast repeat taps.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.taxidriver.home.BR;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.taxivideo.UploadVideoViewModel;

public class DialogUploadVideoBindingImpl extends DialogUploadVideoBinding {

    /**
     * Null because the layout has no included layouts; passed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression; each one is placed at the given index
        // of the 12-entry bindings array, after indexes 0–8, which the constructor reads for the
        // other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_subtitle, 10);
        sViewsWithIds.put(R.id.tv_demo, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * ProgressBar at bindings[2] with no public field; its progress follows uploadProgress and its
     * visibility follows uploading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    /**
     * Image view at bindings[3]; it shares the shoot listener, and its visibility gets the inverse
     * of frameLoaded, opposite to the reshoot views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // variables
    private OnClickListenerImpl mViewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener;
    /**
     * The listener objects are kept across rebinds and only re-pointed at the current model
     * through setValue, so each type is instantiated at most once per binding.
     */
    private OnClickListenerImpl1 mViewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener;

    public DialogUploadVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-entry array, which covers the highest index
        // used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogUploadVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots (0–5) used by updateRegistration and onFieldChange;
        // the array indexes are fixed by mapBindings, so each cast must match the view type in the
        // layout.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (com.briletia.lib.view.CustomRoundAngleImageView) bindings[1]
            );
        // The bound views' tags are cleared once mapping is done; setRootTag then marks the root
        // so ViewDataBinding can find this binding from the root view.
        this.btnUpload.setTag(null);
        this.ivPlay.setTag(null);
        this.ivReupload.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvReupload.setTag(null);
        this.viewBgReshoot.setTag(null);
        this.viewBgShoot.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are written once even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 is part of every mask tested in executeBindings, so this single bit forces
                // every view update; it replaces any existing bits instead of adding to them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still waiting for executeBindings, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model variable is accepted; any other ID leaves the binding unchanged and
        // returns false to signal that it was not handled.
        if (BR.VideoViewModel == variableId) {
            setViewModel((com.briletia.taxidriver.home.taxivideo.UploadVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briletia.taxidriver.home.taxivideo.UploadVideoViewModel VideoViewModel) {
        // The field is written before the lock is taken; bit 0x40 makes executeBindings re-read
        // every observable from this model and move the listeners onto its observables.
        this.mViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that the VideoViewModel property changed, then
        // schedules a rebind.
        notifyPropertyChanged(BR.VideoViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 uploading, 1
        // frameBitmap, 2 frameLoaded, 3 buttonText, 4 uploadProgress, 5 uploadEnabled. A true
        // result tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUploading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFrameBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeViewModelFrameLoaded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUploadProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelUploadEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUploading(androidx.databinding.ObservableBoolean VideoViewModelShowProgressBar, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty; any other property ID returns
        // false and schedules no rebind. The five handlers below follow the same rule, each with
        // its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrameBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> VideoViewModelBitmap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrameLoaded(androidx.databinding.ObservableBoolean VideoViewModelShowReShoot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableField<java.lang.String> VideoViewModelBtnTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadProgress(androidx.databinding.ObservableField<java.lang.Integer> VideoViewModelUpProgress, int fieldId) {
        // Bit 0x10 is matched only by mask 0xd0, so a progress change rewrites only the progress
        // bar's progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadEnabled(androidx.databinding.ObservableBoolean VideoViewModelCommitBtnEnable, int fieldId) {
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
        // The bits are copied and cleared in one locked step, so a change that arrives during the
        // update sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or an observable is null (false, null or 0); the views are
        // then written with these values rather than left as they were.
        boolean viewModelUploadingGet = false;
        android.graphics.Bitmap viewModelFrameBitmap = null;
        boolean viewModelFrameLoadedGet = false;
        int viewModelUploadProgress = 0;
        // Read once into a local so that every block below works on the same model.
        com.briletia.taxidriver.home.taxivideo.UploadVideoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelUploadEnabled = null;
        boolean viewModelUploadEnabledGet = false;
        boolean viewModelFrameLoadedGetViewBgDefaultIntViewVISIBLEViewGONEJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUploadProgress1 = null;
        java.lang.Integer viewModelUploadProgressGet = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelFrameBitmap1 = null;
        androidx.databinding.ObservableBoolean viewModelFrameLoaded = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonText1 = null;
        java.lang.String viewModelButtonTextGet = null;
        androidx.databinding.ObservableBoolean viewModelUploading = null;
        OnClickListenerImpl viewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener = null;

        // Mask 0xc0 is bit 6 (new model) or bit 7 (invalidate all); the listeners change only when
        // the model itself changes, not when one of its observables does.
        if ((dirtyFlags & 0xc0L) != 0) {

                // With a null model the three listener locals stay null, so the views below get
                // setOnClickListener(null) and stop reacting to taps.
                if (viewModel != null) {
                    // read viewModel::onUploadClick(VideoViewModel,android.view.View)
                    viewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener = (((mViewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener == null) ? (mViewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onPlayVideoClick(VideoViewModel,android.view.View)
                    viewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener = (((mViewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener == null) ? (mViewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onShootVideoClick(VideoViewModel,android.view.View)
                    viewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener = (((mViewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener == null) ? (mViewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Mask 0xc1 adds bit 0 (uploading). Example: if only uploading changed, dirtyFlags is 0x1;
        // 0x1 & 0xc1 is non-zero so this block runs, while 0x1 & 0xc2 is 0 so the bitmap block is
        // skipped.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.uploading
                    viewModelUploading = viewModel.getUploading();
                }
                // Moves the slot-0 listener onto the current observable; a null observable leaves
                // the slot unregistered, and a new model's observable replaces the old one.
                updateRegistration(0, viewModelUploading);


                if (viewModelUploading != null) {
                    // read viewModel.uploading.get()
                    viewModelUploadingGet = viewModelUploading.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.frameBitmap
                    viewModelFrameBitmap1 = viewModel.getFrameBitmap();
                }
                updateRegistration(1, viewModelFrameBitmap1);


                if (viewModelFrameBitmap1 != null) {
                    // read viewModel.frameBitmap.get()
                    viewModelFrameBitmap = viewModelFrameBitmap1.get();
                }
        }
        // Besides frameLoaded itself, this block computes its negation for mboundView3, so that
        // view and the reshoot views always get opposite values.
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.frameLoaded
                    viewModelFrameLoaded = viewModel.getFrameLoaded();
                }
                updateRegistration(2, viewModelFrameLoaded);


                if (viewModelFrameLoaded != null) {
                    // read viewModel.frameLoaded.get()
                    viewModelFrameLoadedGet = viewModelFrameLoaded.get();
                }


                // read !viewModel.frameLoaded.get()
                viewModelFrameLoadedGetViewBgDefaultIntViewVISIBLEViewGONEJavaLangObjectNull = !viewModelFrameLoadedGet;
        }
        if ((dirtyFlags & 0xd0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.uploadProgress
                    viewModelUploadProgress1 = viewModel.getUploadProgress();
                }
                updateRegistration(4, viewModelUploadProgress1);


                // safeUnbox turns a null Integer into 0, so an unset progress is shown as 0
                // instead of failing on unboxing.
                if (viewModelUploadProgress1 != null) {
                    // read viewModel.uploadProgress.get()
                    viewModelUploadProgressGet = viewModelUploadProgress1.get();
                }


                // read safeUnbox(viewModel.uploadProgress.get())
                viewModelUploadProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUploadProgressGet);
        }
        // Bit 3 via mask 0xc8; a null text is passed on unchanged to setText.
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText1 = viewModel.getButtonText();
                }
                updateRegistration(3, viewModelButtonText1);


                if (viewModelButtonText1 != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText1.get();
                }
        }
        // Bit 5 via mask 0xe0; with no model the default false leaves the upload button disabled.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.uploadEnabled
                    viewModelUploadEnabled = viewModel.getUploadEnabled();
                }
                updateRegistration(5, viewModelUploadEnabled);


                if (viewModelUploadEnabled != null) {
                    // read viewModel.uploadEnabled.get()
                    viewModelUploadEnabledGet = viewModelUploadEnabled.get();
                }
        }

        // Each view write below uses the same mask as the block that read its value, so a view is
        // touched only when that value was recomputed.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.btnUpload.setEnabled(viewModelUploadEnabledGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.btnUpload.setOnClickListener(viewModelOnUploadClickVideoViewModelAndroidViewViewOnClickListener);
            this.ivPlay.setOnClickListener(viewModelOnPlayVideoClickVideoViewModelAndroidViewViewOnClickListener);
            this.ivReupload.setOnClickListener(viewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener);
            // ivReupload, mboundView3 and tvReupload all start the shoot action; ivPlay starts
            // playback and btnUpload the upload.
            this.mboundView3.setOnClickListener(viewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener);
            this.tvReupload.setOnClickListener(viewModelOnShootVideoClickVideoViewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnUpload, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // ivReupload, tvReupload and viewBgReshoot receive frameLoaded and mboundView3 its
            // negation; how the boolean maps to a visibility is decided in
            // ViewBindingAdapter.setVisible.
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.ivReupload, viewModelFrameLoadedGet);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.mboundView3, viewModelFrameLoadedGetViewBgDefaultIntViewVISIBLEViewGONEJavaLangObjectNull);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.tvReupload, viewModelFrameLoadedGet);
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.viewBgReshoot, viewModelFrameLoadedGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView2.setProgress(viewModelUploadProgress);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The progress bar's visibility follows uploading, separately from the progress value
            // written above.
            com.briletia.base.mvvm.ViewBindingAdapter.setVisible(this.mboundView2, viewModelUploadingGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null bitmap, from no model or no frame, is still passed to setImageBitmap.
            com.briletia.base.mvvm.ViewBindingAdapter.setImageBitmap(this.viewBgShoot, viewModelFrameBitmap);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private UploadVideoViewModel value;

        /**
         * Returns null for a null model so no listener gets installed; otherwise returns this, so
         * the call can feed setOnClickListener directly.
         */
        public OnClickListenerImpl setValue(UploadVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // repeated taps in quick succession are only tracked, not handled
            if (AppExtKt.isFastDoubleClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // value is non-null here because executeBindings installs the listener only after
            // setValue received a model; the tap is tracked after the handler runs.
            this.value.onUploadClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private UploadVideoViewModel value;

        public OnClickListenerImpl1 setValue(UploadVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Same fast-tap rule as the upload listener: a repeat tap is tracked, but
            // onPlayVideoClick is not called.
            if (AppExtKt.isFastDoubleClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            this.value.onPlayVideoClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private UploadVideoViewModel value;

        public OnClickListenerImpl2 setValue(UploadVideoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // A fast repeat tap is only tracked; otherwise onShootVideoClick runs for whichever of
            // the three shoot views was tapped.
            if (AppExtKt.isFastDoubleClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            this.value.onShootVideoClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uploading
        flag 1 (0x2L): viewModel.frameBitmap
        flag 2 (0x4L): viewModel.frameLoaded
        flag 3 (0x8L): viewModel.buttonText
        flag 4 (0x10L): viewModel.uploadProgress
        flag 5 (0x20L): viewModel.uploadEnabled
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
