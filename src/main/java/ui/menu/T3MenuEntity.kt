/*
 * One menu row: its title and an optional drawable, where 0 means no icon.
 */
package ui.menu

import androidx.annotation.DrawableRes

data class T3MenuEntity(val title: String, @DrawableRes val iconRes: Int = 0)
