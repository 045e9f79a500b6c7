package com.briletia.driver.map.navi

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The navigation map view as a view in a layout (the stub navi_overview_view is inflated into one
 * of the engine's navi views), for pages that find it by id.
 */
abstract class NaviOverviewView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), NaviView
