/*
 * Binds the views of one inflated layout to typed fields and tracks whether a rebind is pending. A
 * static table maps each view id to a slot. mapBindings fills a 39-slot array from the root, and
 * the private constructor casts each slot and hands the views to the superclass. The only state is
 * a dirty flag, guarded by synchronizing on this: the constructor marks it dirty and requests a
 * rebind, and executeBindings clears it because no expressions are bound.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.car.driver.orderlib.R;

public class ViewNavigateRouteChooseBindingImpl extends ViewNavigateRouteChooseBinding {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed here, yet the
     * constructor still casts it to LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, tv_retry maps to 38, so mapBindings stores that view in bindings[38], which
        // the constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_peaking, 1);
        sViewsWithIds.put(R.id.tv_peaking_time, 2);
        sViewsWithIds.put(R.id.ll_navigate_route_choose, 3);
        sViewsWithIds.put(R.id.ll_contact, 4);
        sViewsWithIds.put(R.id.cl_contacts_fold, 5);
        sViewsWithIds.put(R.id.tv_navigate_des_fold, 6);
        sViewsWithIds.put(R.id.tv_set_des_fold, 7);
        sViewsWithIds.put(R.id.view_unread_fold, 8);
        sViewsWithIds.put(R.id.iv_call_im_fold, 9);
        sViewsWithIds.put(R.id.iv_call_phone_fold, 10);
        sViewsWithIds.put(R.id.cl_passenger, 11);
        sViewsWithIds.put(R.id.tv_passenger_name, 12);
        sViewsWithIds.put(R.id.iv_passenger_mobile, 13);
        sViewsWithIds.put(R.id.cl_call, 14);
        sViewsWithIds.put(R.id.tv_call_name, 15);
        sViewsWithIds.put(R.id.llcall_passenger_show, 16);
        sViewsWithIds.put(R.id.rl_call_im, 17);
        sViewsWithIds.put(R.id.view_unread, 18);
        sViewsWithIds.put(R.id.iv_call_im, 19);
        sViewsWithIds.put(R.id.iv_call_phone, 20);
        sViewsWithIds.put(R.id.rl_time_status, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.tv_charter_name, 23);
        sViewsWithIds.put(R.id.tv_flight_status, 24);
        sViewsWithIds.put(R.id.ll_flight_name, 25);
        sViewsWithIds.put(R.id.tv_flight_name, 26);
        sViewsWithIds.put(R.id.ll_address, 27);
        sViewsWithIds.put(R.id.ll_origin, 28);
        sViewsWithIds.put(R.id.tv_start, 29);
        sViewsWithIds.put(R.id.ll_pass_point, 30);
        sViewsWithIds.put(R.id.ll_dest, 31);
        sViewsWithIds.put(R.id.tv_dest_circle, 32);
        sViewsWithIds.put(R.id.tv_end, 33);
        sViewsWithIds.put(R.id.btn_cancel_order, 34);
        sViewsWithIds.put(R.id.rl_plan_line, 35);
        sViewsWithIds.put(R.id.rl_loading, 36);
        sViewsWithIds.put(R.id.iv_loading, 37);
        sViewsWithIds.put(R.id.tv_retry, 38);
    }

    /**
     * mapBindings walks the root and returns an array of 39 slots, one more than the highest slot,
     * 38, in the table above.
     */
    public ViewNavigateRouteChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view class the superclass expects; if a view in the layout has
     * another class, the cast throws ClassCastException here.
     */
    private ViewNavigateRouteChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields, which matches onFieldChange never
        // reacting to anything.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Starts dirty, so the first pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock on this guards hasPendingBindings and executeBindings, so reads and writes
        // of the flag stay consistent across threads.
        synchronized(this) {
                // Bit 0x1 is the only flag used; it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass, which ends in executeBindings clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole of the work: with no expressions to evaluate, the views keep
            // whatever values the layout or other code gave them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
