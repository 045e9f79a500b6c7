/*
 * Callback contract for reacting to a tapped list item of type T.
 */
package com.briletia.base.mvvm.pageloadcontrol

interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
