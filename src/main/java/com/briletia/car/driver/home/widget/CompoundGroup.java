package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;

/**
 * 监听 checkbox 状态
 */
public class CompoundGroup extends LinearLayout {

    //  internal state, which child button is currently checked.
    public int checkedId = View.NO_ID;

    // tracks children compound button checked state
    public CompoundButton.OnCheckedChangeListener internalCheckedListener;
    public ChildHierarchyListener hierarchyListener;
    public CompoundGroup.OnGroupCheckedChangeListener groupCheckedListener;

    /**
     * <p>While this is set to true, checked state changes of individual
     * children are not propagated to the CompoundGroup.</p>
     */
    public boolean suppressCheckChange = false;

    /**
     * The hierarchy listener must exist before anything calls setOnHierarchyChangeListener,
     * because that override writes into hierarchyListener.delegate.
     */
    public CompoundGroup(Context context) {
        super(context);
        setOrientation(CompoundGroup.VERTICAL);
        setupListeners();
    }

    public CompoundGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The id from XML is only stored here. The child is not inflated yet, so onFinishInflate
        // checks it later.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundGroup);
        final int resId = a.getResourceId(R.styleable.CompoundGroup_checkedCompoundButton, View.NO_ID);
        if (resId != View.NO_ID) {
            checkedId = resId;
        }
        final int orientation = a.getInt(R.styleable.CompoundGroup_groupOrientation, VERTICAL);
        setOrientation(orientation);

        a.recycle();

        setupListeners();
    }

    /**
     * Only visible CompoundButton children with non-empty text count. Hidden, text-less or
     * non-button children are left out of the accessibility collection size.
     */
    private int getVisibleChildWithTextCount() {
        int count = 0;
        for (int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index) instanceof CompoundButton && isVisibleWithText((CompoundButton) getChildAt(index))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return CompoundGroup.class.getName();
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Horizontal groups report one row of N columns and vertical groups report N rows of one
        // column. N is the visible-with-text count.
        if (getOrientation() == HORIZONTAL) {
            info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(
                    1, getVisibleChildWithTextCount(), false,
                    AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE));
        } else {
            info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(
                    getVisibleChildWithTextCount(), 1, false,
                    AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate compound button as indicated by the user in the XML attributes
        if (checkedId != View.NO_ID) {
            // Suppression makes the internal listener return early for this change, so
            // setCheckedId below notifies the group listener exactly once.
            suppressCheckChange = true;
            setChildChecked(checkedId, true);
            suppressCheckChange = false;

            setCheckedId(checkedId);
        }
    }

    /**
     * The index counts only earlier buttons that are visible with text. For example, with [A
     * visible, B gone, C visible], C gets 1. A hidden v still gets an index, and anything that is
     * not a CompoundButton child gets -1.
     */
    public int getVisibleButtonIndex(View v) {
        if (!(v instanceof CompoundButton)) {
            return -1;
        }

        int index = 0;
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            if (getChildAt(childIndex) instanceof CompoundButton) {
                CompoundButton tempButton = (CompoundButton) getChildAt(childIndex);
                if (tempButton == v) {
                    return index;
                }

                if (isVisibleWithText(tempButton)) {
                    index++;
                }
            }
        }

        return -1;
    }

    public final boolean isVisibleWithText(CompoundButton button) {
        return button.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(button.getText());
    }

    /**
     * Sets the selection to the compound button specified by the supplied identifier.
     *
     * @param id the unique id of the compound button to select in this group
     *
     * @see #getCheckedCompoundButtonId()
     * @see #clearCheck()
     */
    public void check(@IdRes int id) {
        // don't even bother
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }

        if (checkedId != View.NO_ID) {
            setChildChecked(checkedId, false);
        }

        if (id != View.NO_ID) {
            setChildChecked(id, true);
        }

        setCheckedId(id);
    }

    /**
     * This always notifies the group listener, even when the id is unchanged.
     */
    private void setCheckedId(@IdRes int id) {
        checkedId = id;

        if (groupCheckedListener != null) {
            groupCheckedListener.onCheckedChanged2(this, id);
        }
    }

    public final void setChildChecked(int id, boolean value) {
        // findViewById searches the whole subtree. A missing id or a non-CompoundButton match is
        // silently ignored.
        View v = findViewById(id);
        if (v instanceof CompoundButton) {
            ((CompoundButton) v).setChecked(value);
        }
    }

    /**
     * <p>Returns the identifier of the selected compound button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return The unique id of the selected compound button in this group.
     *
     * @see #check(int)
     * @see #clearCheck()
     */
    @IdRes
    public int getCheckedCompoundButtonId() {
        return checkedId;
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no compound button
     * in this group is selected and {@link #getCheckedCompoundButtonId()} returns
     * -1.</p>
     *
     * @see #check(int)
     * @see #getCheckedCompoundButtonId()
     */
    public void clearCheck() {
        check(View.NO_ID);
    }

    /**
     * <p>Register a callback to be invoked when the checked compound button changed in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(CompoundGroup.OnGroupCheckedChangeListener listener) {
        groupCheckedListener = listener;
    }

    // the given listener receives child add/remove events after the internal handling
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The framework-level listener stays the internal one. The caller's listener is only
        // chained as a delegate.
        hierarchyListener.delegate = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CompoundGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new CompoundGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted. Any other params get converted through the
        // generate methods.
        return p instanceof CompoundGroup.LayoutParams;
    }

    public final void setupListeners() {
        // CompoundState listener is used to maintain the exclusive nature of the CompoundButton interaction
        internalCheckedListener = new CompoundGroup.CheckedChangeListener();

        hierarchyListener = new CompoundGroup.ChildHierarchyListener();
        // This calls super directly, because the overridden setter would store the listener as a
        // delegate instead of installing it.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CompoundButton) {
            final CompoundButton button = (CompoundButton) child;
            if (button.isChecked()) {
                // Suppression keeps the previous button's uncheck from reaching the internal
                // listener, which would otherwise report NO_ID before the new id.
                suppressCheckChange = true;
                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false);
                }
                suppressCheckChange = false;

                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    public class ChildHierarchyListener implements OnHierarchyChangeListener {

        public OnHierarchyChangeListener delegate;

        public ChildHierarchyListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct CompoundButton children are tracked. Buttons nested deeper never get the
            // internal listener.
            if (parent == CompoundGroup.this && child instanceof CompoundButton) {
                if (child.getId() == View.NO_ID) {
                    // The button needs an id, because selection is stored and looked up by id
                    // only.
                    child.setId(View.generateViewId());
                }
                ((CompoundButton) child).setOnCheckedChangeListener(internalCheckedListener);
            }

            // dispatch to delegate after internal handling
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == CompoundGroup.this && child instanceof CompoundButton) {
                ((CompoundButton) child).setOnCheckedChangeListener(null);
            }

            // dispatch to delegate after internal handling
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Interface definition for a callback to be invoked when a compound button is used.
     */
    public interface OnGroupCheckedChangeListener {
        /**
         * Called when the checked compound button has changed. When the
         * selection is cleared, checkedId is {@link  View#NO_ID}.
         *
         * @param group The compound button group in which the checked compound button has changed
         * @param checkedId The unique identifier of the newly
         *            checked button
         */
        public void onCheckedChanged2(CompoundGroup group, @IdRes int checkedId);
    }

    /**
     * <p>Passes through the compound state change event to the compound group.</p>
     */
    public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Programmatic changes made under suppression are still tracked as clicks but do not
            // touch checkedId.
            if (suppressCheckChange) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }

            // The previous button is unchecked under suppression, so its own callback does not
            // recurse into this method.
            suppressCheckChange = true;
            if (checkedId != View.NO_ID) {
                setChildChecked(checkedId, false);
            }
            suppressCheckChange = false;

            int id = buttonView.getId();
            // Unchecking the checked button directly leaves the group with no selection.
            setCheckedId(isChecked ? id : View.NO_ID);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT. The base
            // implementation instead fails when these attributes are missing.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
