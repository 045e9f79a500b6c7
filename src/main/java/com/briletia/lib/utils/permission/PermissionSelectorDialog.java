package com.briletia.lib.utils.permission;

import android.content.Context;
import android.text.TextUtils;

import com.briletia.lib.common.dialog.TwoSelectorDialog;

/**
 * 权限申请说明对话框：标题、说明、取消/允许按钮
 */
public class PermissionSelectorDialog extends TwoSelectorDialog {

    public PermissionSelectorDialog(Context context, String title, String content) {
        super(context, title, content);
    }

    public PermissionSelectorDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context, title, content, cancelText, confirmText);
    }

    public PermissionSelectorDialog(Context context, int title, int content, int cancelText, int confirmText) {
        this(context, context.getString(title), context.getString(content), context.getString(cancelText), context.getString(confirmText));
    }

    /**
     * @param extraContent 追加在说明后面的文字，可为空
     */
    public PermissionSelectorDialog(Context context, int title, int content, int cancelText, int confirmText, String extraContent) {
        this(context, context.getString(title),
                TextUtils.isEmpty(extraContent) ? context.getString(content) : context.getString(content) + "\n" + extraContent,
                context.getString(cancelText), context.getString(confirmText));
    }
}
