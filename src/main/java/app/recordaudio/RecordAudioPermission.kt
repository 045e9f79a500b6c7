/*
 * Asks the host activity for the microphone permission and reports the outcome through a
 * PermissionResultCallback. setActivity must run before requestPermission, because without an
 * activity the request fails at once with false. If the permission is already held, the answer is
 * true at once. Otherwise the callback is stored and answered later from
 * onRequestPermissionsResult, which must be registered as a Flutter result listener for that to
 * happen.
 */
package app.recordaudio

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.PluginRegistry

class RecordAudioPermission : PluginRegistry.RequestPermissionsResultListener {

    /**
     * Only one pending callback is held, so a new request made before the result arrives replaces
     * the earlier one.
     */
    private var resultCallback: PermissionResultCallback? = null
    private var activity: Activity? = null

    companion object {
        /**
         * This code is compared in onRequestPermissionsResult to tell this request apart from
         * other permission results.
         */
        const val REQUEST_CODE_RECORD_AUDIO = 1001
    }

    fun requestPermission(resultCallback: PermissionResultCallback) {
        val act: Activity? = this.activity
        if (act == null) {
            resultCallback.onResult(false)
            return
        }
        if (!hasRecordAudioPermission(act)) {
            this.resultCallback = resultCallback
            ActivityCompat.requestPermissions(
                act,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                REQUEST_CODE_RECORD_AUDIO
            )
        } else {
            resultCallback.onResult(true)
        }
    }

    fun hasRecordAudioPermission(context: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ): Boolean {
        if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
            val callback = resultCallback
            if (callback != null) {
                // An empty grantResults counts as denied. Only the first entry is checked, because
                // exactly one permission was requested.
                val granted = grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED
                callback.onResult(granted)
                // The callback is cleared so a later result cannot call it again. Returning true
                // marks the result as handled, and false leaves other results to other listeners.
                resultCallback = null
                return true
            }
        }
        return false
    }
}
