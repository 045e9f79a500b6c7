/*
 * Holds the views of one message row as lateinit properties; each must be assigned before it is
 * read, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.im.message

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.briletia.lib.view.roundview.RoundedImageView

/**
 * 消息条目中各视图的引用
 */
open class MessageData {
    lateinit var leftMessage: RelativeLayout
    lateinit var rightMessage: RelativeLayout
    lateinit var leftPanel: RelativeLayout
    /**
     * Unlike leftPanel, this panel is a ConstraintLayout, so the view bound here must be of that
     * type.
     */
    lateinit var rightPanel: ConstraintLayout
    lateinit var sending: ProgressBar
    lateinit var error: ImageView
    lateinit var sender: TextView
    lateinit var systemMessage: TextView
    lateinit var rightDesc: TextView
    lateinit var leftAvatar: RoundedImageView
    lateinit var haveRead: TextView
    lateinit var sensitiveWord: TextView
    lateinit var header: TextView

}
