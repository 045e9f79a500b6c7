package ui.dialog

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts an activity for its result from anywhere, through the caller activity's result registry.
 */
class ActivityLauncher private constructor() {

    companion object {
        private val nextKey = AtomicInteger()

        /**
         * The callback gets the started activity's result once; the registration is dropped then.
         */
        fun launch(
            activity: FragmentActivity,
            intent: Intent,
            options: ActivityOptionsCompat?,
            callback: ActivityResultCallback<ActivityResult>
        ) {
            val key = "activity_launcher_" + nextKey.incrementAndGet()
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
                launcher?.unregister()
                callback.onActivityResult(result)
            }
            launcher.launch(intent, options)
        }
    }
}
