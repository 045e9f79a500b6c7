package com.briletia.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入控件：一格一个字符（字母或数字），每格下有一条横线，输入后光标跳到下一格，删除时退回上一格
 */
public class VerifyEditText extends LinearLayout {

    private static final int DEFAULT_INPUT_COUNT = 4;
    private static final int DEFAULT_INPUT_SPACE_DP = 15;
    private static final int DEFAULT_LINE_SPACE_DP = 8;
    private static final int DEFAULT_LINE_HEIGHT_DP = 1;
    private static final int DEFAULT_TEXT_SIZE_SP = 20;
    private static final int LINE_DEFAULT_COLOR = 0xFFF6F6F7;
    private static final int LINE_FOCUS_COLOR = Color.BLACK;

    private final List<EditText> editTextList = new ArrayList<>();
    private final List<View> underlineList = new ArrayList<>();
    /**
     * 当前输入框所在的索引
     */
    private int currentPosition;
    private int inputType = 1;
    private InputCompleteListener inputCompleteListener;
    private InputChangeListener inputChangeListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 全部格子都有内容时回调，每次内容变化且仍为全满时都会再回调
     */
    public interface InputCompleteListener {
        void onInputComplete(VerifyEditText et, String content);
    }

    /**
     * 每次内容变化时回调当前拼接的内容
     */
    public interface InputChangeListener {
        void onInputChange(VerifyEditText et, String content);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public void setInputChangeListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int inputSpace = dp(DEFAULT_INPUT_SPACE_DP);
        int lineSpace = dp(DEFAULT_LINE_SPACE_DP);
        int lineHeight = dp(DEFAULT_LINE_HEIGHT_DP);
        for (int i = 0; i < DEFAULT_INPUT_COUNT; i++) {
            // 宽度为 0、权重为 1，各输入框等分宽度；第一格之后的格子左边留间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(i == 0 ? 0 : inputSpace, 0, 0, 0);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(params);

            EditText editText = new EditText(getContext());
            editText.setBackground(null);
            editText.setPadding(0, 0, 0, lineSpace);
            editText.setMaxLines(1);
            editText.setTextColor(Color.BLACK);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1), ALPHANUMERIC_FILTER});
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frameLayout.addView(editText);

            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
            lineParams.gravity = Gravity.BOTTOM;
            View line = new View(getContext());
            line.setBackgroundColor(LINE_DEFAULT_COLOR);
            line.setLayoutParams(lineParams);
            frameLayout.addView(line);

            addView(frameLayout);
            editTextList.add(editText);
            underlineList.add(line);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入了字符才跳到下一格；清空时不移动，最后一格不再前进
                if (s.length() > 0 && currentPosition < editTextList.size() - 1) {
                    currentPosition++;
                    editTextList.get(currentPosition).requestFocus();
                }
                String content = getContent();
                if (inputChangeListener != null) {
                    inputChangeListener.onInputChange(VerifyEditText.this, content);
                }
                if (isInputComplete() && inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete(VerifyEditText.this, content);
                }
            }
        };

        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
            // 只有获得焦点的那一格横线高亮
            for (int i = 0; i < editTextList.size(); i++) {
                if (editTextList.get(i).isFocused()) {
                    currentPosition = i;
                }
                underlineList.get(i).setBackgroundColor(LINE_DEFAULT_COLOR);
            }
            underlineList.get(currentPosition).setBackgroundColor(LINE_FOCUS_COLOR);
        };

        View.OnKeyListener keyListener = (v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                return false;
            }
            // 只处理 ACTION_DOWN，一次按键只删一次
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (editTextList.get(currentPosition).getText().length() == 0) {
                if (currentPosition == 0) {
                    return true;
                }
                // 当前格为空时退回到前面第一个有内容的格子（都为空则到第一格）
                for (int i = currentPosition; i >= 0; i--) {
                    currentPosition = i;
                    if (editTextList.get(i).getText().length() > 0) {
                        break;
                    }
                }
            }
            EditText editText = editTextList.get(currentPosition);
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            editText.getText().clear();
            return true;
        };

        for (EditText editText : editTextList) {
            editText.addTextChangedListener(textWatcher);
            editText.setOnFocusChangeListener(focusChangeListener);
            editText.setOnKeyListener(keyListener);
        }
        editTextList.get(0).requestFocus();
        editTextList.get(0).setFocusableInTouchMode(true);
    }

    /**
     * 清除所有内容，焦点回到第一格
     */
    public void clearAllContent() {
        for (EditText editText : editTextList) {
            editText.getText().clear();
        }
        currentPosition = 0;
        editTextList.get(0).requestFocus();
    }

    /**
     * 各格内容按顺序拼接
     */
    public String getContent() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTextList) {
            builder.append(editText.getText().toString());
        }
        return builder.toString();
    }

    /**
     * 当前获得焦点的格子，没有则为 null
     */
    public EditText getFocusedEdit() {
        for (EditText editText : editTextList) {
            if (editText.isFocused()) {
                return editText;
            }
        }
        return null;
    }

    public boolean isInputComplete() {
        for (EditText editText : editTextList) {
            if (editText.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param inputType 1 为数字键盘，其他为文字键盘；允许的字符始终是字母和数字
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        int type = inputType == 1 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        for (EditText editText : editTextList) {
            editText.setInputType(type);
        }
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * 只保留英文字母和数字：遇到第一个不允许的字符即截断
     */
    private static final InputFilter ALPHANUMERIC_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    };
}
