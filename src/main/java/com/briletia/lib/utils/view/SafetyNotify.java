package com.briletia.lib.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.ui.binding.SafetyNotifyBinding;

/**
 * A one-line notice bar (layout safety_notify) shown as a popup, for example at the top of the
 * screen with a message the driver should see when going online. A tap on it, or outside it,
 * closes it.
 */
public class SafetyNotify extends PopupWindow {

    private final SafetyNotifyBinding binding;

    public SafetyNotify(Context context) {
        super(context);
        binding = SafetyNotifyBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        binding.getRoot().setOnClickListener(v -> dismiss());
    }

    public void setContent(String content) {
        binding.messageText.setText(content);
    }
}
