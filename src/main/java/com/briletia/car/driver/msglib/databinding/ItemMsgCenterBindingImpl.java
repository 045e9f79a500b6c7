/*
 * Concrete binding for item_msg_center. A static table gives each of eleven view ids a slot, and
 * mapBindings fills a 12-slot array from the inflated row. The private constructor casts those
 * slots into the superclass's view fields and keeps slot 0 as the root ConstraintLayout. There are
 * no binding expressions, so executeBindings only clears the dirty flags. setEntity stores the
 * entity without a rebind, so nothing here copies entity data into the views.
 */
package com.briletia.car.driver.msglib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.msglib.BR;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterEntity;

public class ItemMsgCenterBindingImpl extends ItemMsgCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots run from 1 to 11. The private constructor must read each view from the same index,
        // for example iv_new at slot 11 becomes the AppCompatImageView argument.
        sViewsWithIds.put(R.id.iv_msg_type, 1);
        sViewsWithIds.put(R.id.tv_msg_type, 2);
        sViewsWithIds.put(R.id.tv_msg_time, 3);
        sViewsWithIds.put(R.id.tv_msg_title, 4);
        sViewsWithIds.put(R.id.tv_indicator, 5);
        sViewsWithIds.put(R.id.tv_order_msg_desc, 6);
        sViewsWithIds.put(R.id.v_middle_split_line, 7);
        sViewsWithIds.put(R.id.tv_go_msg_detail, 8);
        sViewsWithIds.put(R.id.iv_right_more, 9);
        sViewsWithIds.put(R.id.group_go_detail, 10);
        sViewsWithIds.put(R.id.iv_new, 11);
    }

    public ItemMsgCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the array size: the root at 0 plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order rather than slot order.
        // For example, group_go_detail is at slot 10 but is passed first, and iv_msg_type at slot
        // 1 is passed second.
        super(bindingComponent, root, 0, (Group) bindings[10], (ImageView) bindings[1], (AppCompatImageView) bindings[11], (ImageView) bindings[9], (TextView) bindings[8], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (View) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets the dirty mask and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void setEntity(@Nullable MsgCenterEntity entity) {
        // Only the field is written. There is no rebind request, so setting an entity leaves every
        // view unchanged.
        this.mEntity = entity;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero mask counts as pending. executeBindings is the only method here that
            // returns it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            // The cast throws ClassCastException for any type other than MsgCenterEntity. Null
            // clears the entity.
            setEntity((MsgCenterEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No fields are observed, so every change callback returns false.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // -1 keeps every binding pending until the first executeBindings
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;
}
