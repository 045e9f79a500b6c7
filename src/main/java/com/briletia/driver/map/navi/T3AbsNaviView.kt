/*
 * Abstract NaviOverviewView subclass with no members; JvmOverloads generates the standard view
 * constructor overloads.
 */
package com.briletia.driver.map.navi

import android.content.Context
import android.util.AttributeSet

abstract class T3AbsNaviView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NaviOverviewView(context, attrs, defStyleAttr)
