/*
 * Defines the shared flow for passing share content to a platform. Each share method reads its
 * object from content, gets any bitmap it needs, closes the share dialog and then calls the
 * matching abstract doShare method that a subclass implements. Bitmaps come from the object itself
 * or are loaded asynchronously with Glide, and while a remote http image loads, the dialog is
 * switched to its loading state. A failed load falls back to the bundled share_icon_logo. Dialog
 * control works only when the weakly held context is an AppCompatActivity whose fragment manager
 * holds the ShareDialogFragment under the tag SHARE_DIALOG.
 */
package com.briletia.passenger.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.briletia.passenger.share.callback.ShareResponseEventHandler
import com.briletia.passenger.share.media.ShareImageObj
import com.briletia.passenger.share.media.ShareMiniObj
import com.briletia.passenger.share.media.ShareTextObj
import com.briletia.passenger.share.media.ShareWebObj
import java.lang.ref.WeakReference

abstract class ShareStrategy(val contextRef: WeakReference<Context>) {
    /**
     * Resolves to the name of the concrete subclass, so log lines name the strategy actually in
     * use.
     */
    private val TAG = this::class.simpleName
    abstract fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    abstract fun doShareImage(shareImageObj: ShareImageObj, resource: Bitmap? = null)
    abstract fun doShareText(shareTextObj: ShareTextObj)
    abstract fun doShareWeb(shareWebObj: ShareWebObj, resource: Bitmap? = null)
    abstract fun doShareMini(shareMiniObj: ShareMiniObj, resource: Bitmap? = null)
    var responseHandler: ShareResponseEventHandler? = null
    /**
     * Must be set before any share method runs. If it is null, shareText still closes the dialog
     * and the other share methods do nothing.
     */
    var content: ShareContent? = null
    val logTag
        get() = TAG

    /**
     * Does nothing if the context was collected, is not an AppCompatActivity, or no dialog is
     * registered under SHARE_DIALOG.
     */
    private fun dismissDialog() {
        val fragmentRef = contextRef.get() as? AppCompatActivity?
        fragmentRef?.run {
            (supportFragmentManager.findFragmentByTag("SHARE_DIALOG")
                    as? ShareDialogFragment)?.dismiss()
        }
    }

    /**
     * desc：显示加载进度框
     */
    private fun showLoading() {
        // Puts the dialog into its loading state, which hides its poster and buttons and makes it
        // ignore platform taps until it is dismissed.
        val fragmentRef = contextRef.get() as? AppCompatActivity?
        fragmentRef?.run {
            (supportFragmentManager.findFragmentByTag("SHARE_DIALOG")
                    as? ShareDialogFragment)?.showLoading()
        }
    }

    /**
     * Chooses the image source in order. A non-empty imageUrl is passed on unloaded for the
     * subclass to handle, and a ready bitmap is passed directly. Otherwise imageRes is loaded into
     * a bitmap first.
     */
    fun shareImage() {
        val shareImageObj = content?.imageObj
        shareImageObj?.let {
            val url = content?.imageObj?.imageUrl
            if (url.isNullOrEmpty()
                    .not()
            ) {
                dismissDialog()
                doShareImage(shareImageObj)
            } else if (it.bitmap != null) {
                val resource = shareImageObj.bitmap
                resource?.let { bitmap ->
                    dismissDialog()
                    doShareImage(shareImageObj, bitmap)
                }
            } else {
                val simpleTarget = object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        glideAnimation: GlideAnimation<in Bitmap>?
                    ) {
                        // A null bitmap only logs an error, so the dialog stays open and no share
                        // starts.
                        resource?.let { bitmap ->
                            dismissDialog()
                            doShareImage(shareImageObj, bitmap)
                        } ?: run {
                            Log.e(TAG, "image load error!")
                        }
                    }

                    // On a load failure the share still goes ahead, using the bundled logo decoded
                    // from resources.
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        dismissDialog()
                        doShareImage(
                            shareImageObj,
                            BitmapFactory.decodeResource(
                                contextRef.get()?.resources,
                                R.drawable.share_icon_logo
                            )
                        )
                    }
                }
                it.imageUrl?.run {
                    if (startsWith("http")) {
                        showLoading()
                    }
                }
                Glide.with(contextRef.get())
                    .load(
                        it.imageUrl?.takeIf { u -> u.isNotEmpty() }
                            ?: it.imageRes
                    )
                    .asBitmap()
                    .into(simpleTarget)
            }
        }
    }

    /**
     * Shares without a bitmap when imageUrl is null or empty; otherwise it loads that URL first.
     */
    fun shareMini() {
        val shareMiniObj = content?.miniObj
        shareMiniObj?.let {
            if (it.imageUrl.isNullOrEmpty()) {
                dismissDialog()
                doShareMini(it)
            } else {
                val simpleTarget = object : SimpleTarget<Bitmap>() {
                    // Unlike in shareImage, a null resource is passed through here, so doShareMini
                    // must accept a missing bitmap.
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        dismissDialog()
                        doShareMini(it, resource)
                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        dismissDialog()
                        doShareMini(
                            shareMiniObj,
                            BitmapFactory.decodeResource(
                                contextRef.get()?.resources,
                                R.drawable.share_icon_logo
                            )
                        )
                    }
                }
                it.imageUrl?.run {
                    if (startsWith("http")) {
                        showLoading()
                    }
                }
                Glide.with(contextRef.get())
                    .load(
                        it.imageUrl
                    )
                    .asBitmap()
                    .into(simpleTarget)
            }
        }
    }

    /**
     * Closes the dialog even when content or its textObj is null, in which case nothing is shared.
     */
    fun shareText() {
        dismissDialog()
        content?.textObj?.let(this::doShareText)
    }

    fun shareWeb() {
        val shareWebObj = content?.webObj
        shareWebObj?.let {
            // Skips loading only when there is neither a URL nor a resource id. For example, an
            // empty imageUrl with imageRes 0 shares at once, while an empty imageUrl with a
            // non-zero imageRes loads that resource.
            if (it.imageUrl.isNullOrEmpty() && it.imageRes == 0) {
                dismissDialog()
                doShareWeb(it)
            } else {
                val simpleTarget = object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        dismissDialog()
                        doShareWeb(it, resource)
                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        dismissDialog()
                        doShareWeb(
                            shareWebObj,
                            BitmapFactory.decodeResource(
                                contextRef.get()?.resources,
                                R.drawable.share_icon_logo
                            )
                        )
                    }
                }
                it.imageUrl?.run {
                    if (startsWith("http")) {
                        showLoading()
                    }
                }
                // A non-empty URL takes precedence over imageRes.
                Glide.with(contextRef.get())
                    .load(
                        it.imageUrl?.takeIf { u -> u.isNotEmpty() }
                            ?: it.imageRes
                    )
                    .asBitmap()
                    .into(simpleTarget)
            }
        }
    }
}
