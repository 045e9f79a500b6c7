/*
 * A frame that inflates a left icon, an input field and a right icon from a layout and sets them
 * up from XML attributes read once in the constructor. Each attribute is cached in a public field
 * and pushed onto the child views; each setter updates both the field and the view, so getters
 * return the last value set. The outer paddings become the frame's own left and right padding,
 * while the inner paddings become margins on the icon views. Text is read live from the input
 * field rather than from the cached field.
 */
package com.briletia.aui.form.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.aui.form.R;

/**
 * 包含一个左图标，一个输入框和一个右图标的组件
 *
 */
public class T3FieldText extends FrameLayout {

    public Drawable rightIcon;
    public Drawable leftIcon;
    public int rightIconLeftPadding;
    public int rightIconRightPadding;
    public int leftIconLeftPadding;
    public int leftIconRightPadding;
    public String text;
    public String hint;
    public int textColor;
    public int textHintColor;
    public int textSize;

    public ImageView leftIconView;
    public ImageView rightIconView;
    public EditText editText;


    public T3FieldText(@NonNull Context context) {
        this(context, null);
    }

    public T3FieldText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T3FieldText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read with the caller's default style; unset icons and strings come back null, colours
        // fall back to black and grey, paddings to zero.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.T3FieldText, defStyleAttr, 0);
        leftIcon = typedArray.getDrawable(R.styleable.T3FieldText_leftIcon);
        rightIcon = typedArray.getDrawable(R.styleable.T3FieldText_rightIcon);
        leftIconLeftPadding = typedArray.getDimensionPixelSize(R.styleable.T3FieldText_leftIconLeftPadding, 0);
        leftIconRightPadding = typedArray.getDimensionPixelSize(R.styleable.T3FieldText_leftIconRightPadding, 0);
        rightIconLeftPadding = typedArray.getDimensionPixelSize(R.styleable.T3FieldText_rightIconLeftPadding, 0);
        rightIconRightPadding = typedArray.getDimensionPixelSize(R.styleable.T3FieldText_rightIconRightPadding, 0);
        text = typedArray.getString(R.styleable.T3FieldText_android_text);
        hint = typedArray.getString(R.styleable.T3FieldText_android_hint);
        textColor = typedArray.getColor(R.styleable.T3FieldText_android_textColor, Color.BLACK);
        textHintColor = typedArray.getColor(R.styleable.T3FieldText_android_textColorHint, Color.GRAY);
        // Converted to pixels here with a fallback of 16 pixels, and later applied as pixels, so
        // an sp value from XML is scaled only once.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.T3FieldText_android_textSize, 16);
        typedArray.recycle();
        // initViews relies on every cached field above being filled first.
        initViews();
    }

    public final void initViews() {
        // Inflated into this frame, so the children are looked up on this view below.
        View.inflate(getContext(), R.layout.layout_aui_filed_text, this);
        leftIconView = findViewById(R.id.iv_left);
        rightIconView = findViewById(R.id.iv_right);
        editText = findViewById(R.id.et_input);

        editText.setHint(hint);
        editText.setText(text);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setHintTextColor(textHintColor);

        // Outer icon paddings sit on the frame itself, keeping the top and bottom padding from
        // XML.
        setPadding(leftIconLeftPadding, getPaddingTop(), rightIconRightPadding, getPaddingBottom());
        // An inner margin is written only when an icon exists at this point; without one the icon
        // view keeps the layout's own margin.
        if (leftIcon != null) {
            ((MarginLayoutParams) leftIconView.getLayoutParams()).rightMargin = leftIconRightPadding;
        }

        if (rightIcon != null) {
            ((MarginLayoutParams) rightIconView.getLayoutParams()).leftMargin = rightIconLeftPadding;
        }

        leftIconView.setImageDrawable(leftIcon);
        rightIconView.setImageDrawable(rightIcon);
    }


    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hint;
    }

    public Drawable getLeftIcon() {
        return leftIcon;
    }

    public int getLeftIconLeftPadding() {
        return leftIconLeftPadding;
    }

    public int getLeftIconRightPadding() {
        return leftIconRightPadding;
    }

    public Drawable getRightIcon() {
        return rightIcon;
    }

    public int getRightIconLeftPadding() {
        return rightIconLeftPadding;
    }

    public int getRightIconRightPadding() {
        return rightIconRightPadding;
    }

    /**
     * Returns the field's current content, which can differ from the cached text once the user has
     * typed.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextHintColor() {
        return textHintColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Only swaps the reference; the new field is not added to the frame, yet later setters and
     * getText act on it.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public void setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        leftIconView.setImageDrawable(leftIcon);
    }

    public void setLeftIconLeftPadding(int leftIconLeftPadding) {
        this.leftIconLeftPadding = leftIconLeftPadding;
        // Both outer values are reapplied together, so changing one keeps the other.
        setPadding(leftIconLeftPadding, getPaddingTop(), rightIconRightPadding, getPaddingBottom());
    }

    public void setLeftIconRightPadding(int leftIconRightPadding) {
        this.leftIconRightPadding = leftIconRightPadding;
        // As at init, the margin lands only when a left icon is present at the time of the call.
        if (leftIcon != null) {
            ((MarginLayoutParams) leftIconView.getLayoutParams()).rightMargin = leftIconRightPadding;
        }
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        rightIconView.setImageDrawable(rightIcon);
    }

    public void setRightIconLeftPadding(int rightIconLeftPadding) {
        this.rightIconLeftPadding = rightIconLeftPadding;
        if (rightIcon != null) {
            ((MarginLayoutParams) rightIconView.getLayoutParams()).leftMargin = rightIconLeftPadding;
        }
    }

    public void setRightIconRightPadding(int rightIconRightPadding) {
        this.rightIconRightPadding = rightIconRightPadding;
        setPadding(leftIconLeftPadding, getPaddingTop(), rightIconRightPadding, getPaddingBottom());
    }

    public void setText(String text) {
        this.text = text;
        editText.setText(text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        editText.setTextColor(textColor);
    }

    public void setTextHintColor(int textHintColor) {
        this.textHintColor = textHintColor;
        editText.setHintTextColor(textHintColor);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Pixels, matching how the constructor applies the attribute.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
