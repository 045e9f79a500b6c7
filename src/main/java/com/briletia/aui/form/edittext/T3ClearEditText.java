/*
 * A single-line text field that shows a clear icon on its right while it is focused and holds
 * text, and empties itself when a touch ends over that icon. When the is_mobile attribute is set,
 * a text watcher rewrites each change into 3-4-4 groups separated by spaces and moves the cursor
 * past any space it inserts. setDrawable decides icon visibility and keeps clearVisible in step;
 * it runs at init, after each text change and on each focus change. An optional TextChangeListener
 * is told after every change.
 */
package com.briletia.aui.form.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.briletia.aui.form.R;

public class T3ClearEditText extends AppCompatEditText {

    public Drawable clearDrawable;
    /**
     * True only while the clear icon is drawn; onTouchEvent clears text only in that state, so
     * taps in the icon area of an empty or unfocused field do nothing.
     */
    public boolean clearVisible;
    public TextChangeListener textChangeListener;
    /**
     * 文本输入框展示方式 是否以手机号码格式展示
     */
    public boolean isMobile;
    public InputMethodManager inputMethodManager;
    public Context context;

    public T3ClearEditText(Context context) {
        super(context);
        // Stored before init runs, because init reads this field for styled attributes and
        // resources.
        this.context = context;
        init(null);
    }

    public T3ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public T3ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    public final void init(AttributeSet attrs){
        // is_mobile defaults to false, so formatting stays off unless the layout asks for it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.T3ClearEditText);
        isMobile = typedArray.getBoolean(R.styleable.T3ClearEditText_is_mobile,false);
        typedArray.recycle();

        setSingleLine();
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        clearDrawable = context.getResources().getDrawable(R.mipmap.aui_common_icon_input_delect);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0 || !isMobile) {
                    return;
                }
                // 按 3-4-4 的手机号码格式插入空格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are dropped except at positions 3 and 8, the group separators, and
                    // after each append a space is forced before the 4th and 9th character; for
                    // 13812345678 the builder passes through 138 1 and 138 1234 5 and ends as 138
                    // 1234 5678.
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below fires this watcher again, and the second pass yields the same
                // string, so this check ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    // Typing the 4th digit into 138 gives s=1381, start=3, before=0; the result
                    // 138 1 has a space at 3, so the cursor goes to 5, past the space; when a
                    // deletion lands on a space it steps back instead.
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    setText(sb.toString());
                    // Clamped because the adjusted index can exceed the new length.
                    setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //每次输入文字改变时调用
                setDrawable();
                if (textChangeListener != null)
                textChangeListener.afterTextChanged(s);
            }
        });
        //初始化清除按钮显示
        setDrawable();
    }

    /**
     * 重写此方法监听焦点变化
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            //当焦点在此输入框时调用
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            //当焦点不在此输入框时调用
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        setDrawable();
    }

    /**
     * 点击本文输入框内清空按钮后清楚文本
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // The hit area is the rightmost 150 pixels of the visible bounds over the full height,
            // not the icon's own bounds.
            rect.left = rect.right - 150;
            if (clearVisible && rect.contains(eventX, eventY)) {
                setText("");
            }
        }
        // The event always goes on to the base class, so focus and cursor handling still happen
        // after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 改变输入框的显示状态
     */
    public final void setDrawable() {
        if (length() < 1 || !isFocused()) {
            clearVisible = false;
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
            clearVisible = true;
        }
    }

    public void setITextContentChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public interface TextChangeListener {
        void afterTextChanged(Editable editString);
    }
}
