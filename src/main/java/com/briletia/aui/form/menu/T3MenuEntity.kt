package com.briletia.aui.form.menu

import androidx.annotation.DrawableRes

/**
 * 描述：通用菜单Data
 */
data class T3MenuEntity(val title: String, @DrawableRes val iconRes: Int = 0)
