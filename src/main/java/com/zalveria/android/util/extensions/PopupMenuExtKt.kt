/*
 * Styles a PopupMenu's items. Icons are forced visible and group dividers are turned on. Each icon
 * is tinted with the secondary icon colour and inset by 4dp on every side. Only items already in
 * the menu are changed, so call it after inflating.
 */
package com.zalveria.android.util.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.InsetDrawable
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.MenuCompat
import androidx.core.view.MenuItemCompat
import com.zalveria.android.R
import com.zalveria.android.util.dpToPx
import kotlin.math.roundToInt

fun PopupMenu.setupIcons(context: Context) {
    setForceShowIcon(true)

    MenuCompat.setGroupDividerEnabled(menu, true)
    val menuItemViewTintList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_secondary))
    val menuItemIconPadding = 4f.dpToPx(context).roundToInt()
    with(menu) {
        for (index in 0 until size()) {
            val menuItem = getItem(index)
            MenuItemCompat.setIconTintList(menuItem, menuItemViewTintList)
            // A second call would wrap the already inset icon again and double the padding.
            menuItem.icon = InsetDrawable(
                menuItem.icon, menuItemIconPadding, menuItemIconPadding,
                menuItemIconPadding, menuItemIconPadding
            )
        }
    }
}
