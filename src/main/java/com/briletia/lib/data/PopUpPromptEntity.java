package com.briletia.lib.data;

/**
 * 弹窗信息
 *
 */
public class PopUpPromptEntity {
    public String iconUrl;    // 操作素材icon
    public String mainIconName;    // 中部素材图
    /**
     * Plain int code: 1 normal, 2 with action, 3 read. Nothing restricts other values.
     */
    public int popupPromptType;    // 弹窗类型：1-普通 2-有操作 3:已读
    public String showBtnName;    //  按钮名称
    public String showBtnBg;    //  按钮背景色
    public String linkUrl;    //  按钮跳转的连接
    public String showDialogBg;    // 弹窗背景
}
