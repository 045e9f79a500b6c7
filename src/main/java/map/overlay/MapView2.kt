package map.overlay

import android.os.Bundle

/**
 * The lifecycle calls a map host view takes from its Activity or Fragment.
 */
interface MapView2 {
    fun onCreate(savedInstanceState: Bundle?)
    fun onStart()
    fun onRestart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
