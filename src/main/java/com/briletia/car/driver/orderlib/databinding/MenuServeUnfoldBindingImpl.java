/*
 * Concrete binding for the menu_serve_unfold layout that finds the needed views in one pass and
 * hands them to the abstract parent's fields. The static sViewsWithIds table maps each android:id
 * to a slot in the array that mapBindings fills. The private constructor then casts those slots to
 * the parent's field types, in the parent's parameter order. The layout binds no variables or
 * observables, so the dirty flag only records whether a rebind was requested: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.car.driver.orderlib.R;

public class MenuServeUnfoldBindingImpl extends MenuServeUnfoldBinding {

    /**
     * No included layouts need bindings of their own, so the table of included layouts is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 48 are assigned here; slot 0 is left for the view found through the
        // layout's own tag, which the constructor reads as rootLayout. Renumbering an entry
        // requires changing the matching bindings[n] index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_peaking, 1);
        sViewsWithIds.put(R.id.tv_peaking_time, 2);
        sViewsWithIds.put(R.id.ll_order_tools_container, 3);
        sViewsWithIds.put(R.id.ll_order_tools, 4);
        sViewsWithIds.put(R.id.ll_report, 5);
        sViewsWithIds.put(R.id.tv_report, 6);
        sViewsWithIds.put(R.id.ll_offline, 7);
        sViewsWithIds.put(R.id.tv_offline, 8);
        sViewsWithIds.put(R.id.ll_cancel_order, 9);
        sViewsWithIds.put(R.id.tv_cancel_order, 10);
        sViewsWithIds.put(R.id.ll_navigate_route_choose, 11);
        sViewsWithIds.put(R.id.ll_contact, 12);
        sViewsWithIds.put(R.id.cl_contacts_fold, 13);
        sViewsWithIds.put(R.id.tv_navigate_des_fold, 14);
        sViewsWithIds.put(R.id.tv_set_des_fold, 15);
        sViewsWithIds.put(R.id.view_unread_fold, 16);
        sViewsWithIds.put(R.id.iv_call_im_fold, 17);
        sViewsWithIds.put(R.id.iv_call_phone_fold, 18);
        sViewsWithIds.put(R.id.cl_passenger, 19);
        sViewsWithIds.put(R.id.tv_passenger_name, 20);
        sViewsWithIds.put(R.id.iv_passenger_mobile, 21);
        sViewsWithIds.put(R.id.cl_call, 22);
        sViewsWithIds.put(R.id.tv_call_name, 23);
        sViewsWithIds.put(R.id.llcall_passenger_show, 24);
        sViewsWithIds.put(R.id.rl_call_im, 25);
        sViewsWithIds.put(R.id.view_unread, 26);
        sViewsWithIds.put(R.id.iv_call_im, 27);
        sViewsWithIds.put(R.id.iv_call_phone, 28);
        sViewsWithIds.put(R.id.ll_order_address_detail, 29);
        sViewsWithIds.put(R.id.rl_time_status, 30);
        sViewsWithIds.put(R.id.tv_time, 31);
        sViewsWithIds.put(R.id.tv_charter_name, 32);
        sViewsWithIds.put(R.id.tv_flight_status, 33);
        sViewsWithIds.put(R.id.ll_flight_name, 34);
        sViewsWithIds.put(R.id.tv_flight_name, 35);
        sViewsWithIds.put(R.id.ll_address, 36);
        sViewsWithIds.put(R.id.ll_origin, 37);
        sViewsWithIds.put(R.id.tv_start_oval, 38);
        sViewsWithIds.put(R.id.tv_start, 39);
        sViewsWithIds.put(R.id.ll_pass_point, 40);
        sViewsWithIds.put(R.id.ll_dest, 41);
        sViewsWithIds.put(R.id.tv_dest_circle, 42);
        sViewsWithIds.put(R.id.tv_end, 43);
        sViewsWithIds.put(R.id.btn_cancel_order, 44);
        sViewsWithIds.put(R.id.rl_plan_line, 45);
        sViewsWithIds.put(R.id.rl_loading, 46);
        sViewsWithIds.put(R.id.iv_loading, 47);
        sViewsWithIds.put(R.id.tv_retry, 48);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before any setup;
     * invalidateAll in the constructor then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public MenuServeUnfoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the array size: slot 0 plus the 48 table entries. Example: R.id.tv_retry maps to
        // 48, the highest slot, so the array needs at least 49 elements.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must name the class the XML declares for that id, or construction
     * throws ClassCastException. The local field count is 0 because nothing observable is bound.
     */
    private MenuServeUnfoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[16]
            );
        // Removes the tag from the root view once mapBindings has read it into slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view can
        // return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules one executeBindings pass after setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so reads and writes of the
        // flag do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library decides when the scheduled executeBindings actually
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change
        // notification can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole rebind; after it,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
