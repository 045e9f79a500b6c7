/*
 * Declares the typed view holder for the health code screen: public references to the buttons,
 * containers, images and text views of activity_health_code, plus one bindable
 * HealthCodeViewModel. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, which build the
 * concrete binding for the layout and cast it to this type. Overloads without a component argument
 * pass DataBindingUtil's default component. setViewModel is left to the concrete subclass, which
 * stores the model in mViewModel and refreshes the views from it.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.healthcode.HealthCodeViewModel;

public abstract class ActivityHealthCodeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnGreenCode;

    @NonNull
    public final AppCompatButton btnOtherCode;

    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clSecond;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageView ivDeclaration;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivReupload;

    @NonNull
    public final TextView tvHealthCodeColor;

    @NonNull
    public final TextView tvOtherBig;

    @NonNull
    public final TextView tvOtherSmall;

    @NonNull
    public final TextView tvReupload;

    @NonNull
    public final TextView tvScreenShot;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public final TextView tvTip3;

    @NonNull
    public final TextView tvTip4;

    @NonNull
    public final TextView tvTip5;

    @NonNull
    public final TextView tvTip6;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewShadow;

    /**
     * Holds the model last passed to setViewModel; it is null until one is set. The subclass reads
     * it both when refreshing views and when handling clicks.
     */
    @Bindable
    public HealthCodeViewModel mViewModel;

    /**
     * Only stores the view references. _localFieldCount goes to the superclass as the number of
     * observable slots the subclass may register, and the views arrive already mapped from the
     * inflated layout.
     */
    public ActivityHealthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnGreenCode, AppCompatButton btnOtherCode, ConstraintLayout clFirst, ConstraintLayout clSecond, HeadView headView, ImageView ivDeclaration, ImageView ivPic, ImageView ivReupload, TextView tvHealthCodeColor, TextView tvOtherBig, TextView tvOtherSmall, TextView tvReupload, TextView tvScreenShot, TextView tvTip1, TextView tvTip2, TextView tvTip3, TextView tvTip4, TextView tvTip5, TextView tvTip6, View viewBg, View viewShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGreenCode = btnGreenCode;
        this.btnOtherCode = btnOtherCode;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.headView = headView;
        this.ivDeclaration = ivDeclaration;
        this.ivPic = ivPic;
        this.ivReupload = ivReupload;
        this.tvHealthCodeColor = tvHealthCodeColor;
        this.tvOtherBig = tvOtherBig;
        this.tvOtherSmall = tvOtherSmall;
        this.tvReupload = tvReupload;
        this.tvScreenShot = tvScreenShot;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.tvTip5 = tvTip5;
        this.tvTip6 = tvTip6;
        this.viewBg = viewBg;
        this.viewShadow = viewShadow;
    }

    /**
     * In the shown subclass this stores the model and schedules a rebind. A null model is accepted
     * and leaves the views in their default state.
     */
    public abstract void setViewModel(@Nullable HealthCodeViewModel viewModel);

    @Nullable
    public HealthCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component overload with the default component; when attachToRoot is true the
        // inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because activity_health_code is bound by an ActivityHealthCodeBinding
        // subtype. The returned binding already has its views mapped and its first full refresh
        // scheduled.
        return (ActivityHealthCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_health_code, root, attachToRoot, component);
    }

    public static ActivityHealthCodeBinding bind(@NonNull View view) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHealthCodeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of an inflated activity_health_code layout; ViewDataBinding.bind
        // builds the binding for that root under the given component.
        return (ActivityHealthCodeBinding) ViewDataBinding.bind(component, view, R.layout.activity_health_code);
    }
}
