package app.deeplink

import android.net.Uri
import android.os.Handler
import android.os.Looper

class DelayedPageOpener(val nextPage: Uri) : Runnable {
    override fun run() {
        // Route to the next page one second later on the main thread
        Handler(Looper.getMainLooper()).postDelayed({
            // Inside the lambda, this still refers to the enclosing opener, not the posted task.
            openPage(this)
        }, 1000)
    }

    companion object {
        private fun openPage(delayedPageOpener: DelayedPageOpener) {
            OuterLinkRouter.routeUri(delayedPageOpener.nextPage)
        }
    }
}
