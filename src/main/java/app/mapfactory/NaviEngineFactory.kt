/*
 * Declares creation of a navigation engine, typed as FenceManager, from a Context.
 */
package app.mapfactory

import android.content.Context
import map.location.FenceManager

interface NaviEngineFactory {
    fun createNaviEngine(context: Context): FenceManager
}
