package com.briletia.car.driver.login.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the login pages that reports each finished text change to one listener.
 */
public class MyEditText extends AppCompatEditText {

    public interface ITextContentChangeListener {
        void afterTextChanged(Editable editable);
    }

    /**
     * Same listener under the name the phone login page uses.
     */
    public interface TextContentChangeListener extends ITextContentChangeListener {
    }

    private ITextContentChangeListener textContentChangeListener;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textContentChangeListener != null) {
                    textContentChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setITextContentChangeListener(ITextContentChangeListener listener) {
        this.textContentChangeListener = listener;
    }
}
