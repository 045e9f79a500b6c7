/*
 * Wraps an optional modify-info record holding agent, message and city strings.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Nullable;

/**
 * <p>Title: 信息修改弹窗,校验是否可以操作;</p>
 */

public class ModifyConfirmEntity {
    @Nullable
    public ModifyInfo modifyInfo;

    public static class ModifyInfo {
        public String agent;

        public String message;

        public String city;
    }
}
