/*
 * Hides toast creation behind makeToast. The default implementation returns a plain Toast.makeText
 * toast, and one shared default instance is exposed to Java as a static field.
 */
package app.toast

import android.content.Context
import android.widget.Toast

interface ToastFactory {

    companion object {

        @JvmField
        val factory: DefaultToastFactory = DefaultToastFactory.Companion.instance
    }

    fun makeToast(context: Context, message: CharSequence, duration: Int): Toast

    class DefaultToastFactory : ToastFactory {

        override fun makeToast(
            context: Context,
            message: CharSequence,
            duration: Int
        ): Toast {
            return Toast.makeText(context, message, duration)
        }

        companion object {

            @JvmField
            val instance = DefaultToastFactory()
        }
    }
}
