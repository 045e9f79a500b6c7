package com.briletia.car.driver.order.entity

import java.io.Serializable

/**
 * 按钮
 */
class ButtonVO: Serializable {
    /**
     * 按钮操作
     * @see ACTION_CHANGE_FEE 修改费用
     * @see ACTION_REPORT 申请举报
     */
    var actionCode = 0

    /**
     * 是否默认选项
     */
    var defaultOption = false

    /**
     * 按钮名称
     */
    var name: String? = null

    /**
     * 提示文案
     */
    var ruleDesc: String? = null

    /**
     * 二次确认弹框副标题
     */
    var secondConfirmTips: String? = null

    /**
     * 二次确认弹框标题
     */
    var secondConfirmTitle: String? = null

    /**
     * 是否展示二次确认弹框
     */
    var showSecondConfirmDialog = true

    /**
     * 提交时间
     */
    var confirmCountdownTime = 120

    /**
     * 二次确认时间
     */
    var secondConfirmCountdownTime = 20

    /**
     * 是否展示二次弹窗费用明细
     */
    var secondConfirmShowFareList = true

}
