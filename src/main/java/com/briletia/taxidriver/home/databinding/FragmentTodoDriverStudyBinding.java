/*
 * Declares the typed view fields and static factories for the data-binding class of the
 * fragment_todo_driver_study layout. The class is abstract, so the object each factory returns is
 * an instance of a subclass. Each factory hands the layout id to ViewDataBinding, either to bind
 * for an existing view tree or to inflateInternal for a new one, and casts the result to this
 * type. The variants without a component argument pass DataBindingUtil.getDefaultComponent(),
 * while the deprecated ones take the component from the caller.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.taxidriver.home.R;

public abstract class FragmentTodoDriverStudyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView rvDriverStudy;

    @NonNull
    public final TextView tvTitle;

    /**
     * Forwards the binding component, root view and local field count to ViewDataBinding, then
     * keeps the three child views. No lookup happens here, so the caller must supply them already
     * resolved.
     */
    public FragmentTodoDriverStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          @NonNull ImageView ivClose, @NonNull RecyclerView rvDriverStudy,
                                          @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = ivClose;
        this.rvDriverStudy = rvDriverStudy;
        this.tvTitle = tvTitle;
    }

    /**
     * Same as bindWithComponent with the default component from DataBindingUtil.
     */
    @NonNull
    public static FragmentTodoDriverStudyBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTodoDriverStudyBinding bindWithComponent(@NonNull View view,
                                                                   @Nullable Object component) {
        // The cast succeeds only when the binding that ViewDataBinding creates for this layout id
        // is a FragmentTodoDriverStudyBinding; otherwise it throws ClassCastException.
        return ((FragmentTodoDriverStudyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_todo_driver_study));
    }

    @NonNull
    public static FragmentTodoDriverStudyBinding inflateWithRoot(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        // attachToRoot is passed straight to inflateInternal, unlike the view-binding classes
        // above, which inflate detached and call addView themselves.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTodoDriverStudyBinding inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ((FragmentTodoDriverStudyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_driver_study,
                root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static FragmentTodoDriverStudyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable Object component) {
        // Fixed null root and false attach, so the new view tree has no parent and is not attached
        // anywhere.
        return ((FragmentTodoDriverStudyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_driver_study, null, false, component));
    }

    @NonNull
    public static FragmentTodoDriverStudyBinding inflate(@NonNull LayoutInflater inflater) {
        // Simplest entry point: no parent, no attachment and the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
