/*
 * Extends the dueeeke library's gesture video controller with its own layout, a back button and a
 * loading spinner. initView looks up both views, and the later state callbacks dereference them
 * with !!, so those callbacks rely on initView having run first. Play-state changes toggle the
 * spinner, while player-state changes and controller show/hide drive the back button's visibility.
 * Back presses leave full screen before falling through to the library, and
 * addDefaultControlComponent assembles the stock component set for live or on-demand playback.
 */
package com.briletia.camera.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.dueeeke.videocontroller.component.CompleteView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videocontroller.component.LiveControlView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videocontroller.component.TitleView
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.controller.GestureVideoController
import com.t3.common.utils.isFastDoubleClick
import com.briletia.camera.R

class MyVideoPlayerController @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GestureVideoController(context, attributeSet, defStyleAttr) {

    /**
     * Both views are nullable because they are only assigned in initView, not at construction.
     */
    var btnBack: AppCompatImageView? = null
    var mLoadingProgress: ProgressBar? = null

    /**
     * 返回键监听
     */
    var onBackClickListener: (() -> Unit)? = null

    /**
     * The layout must contain the ids iv_back and loading, or initView leaves the fields null and
     * the state callbacks below throw.
     */
    override fun getLayoutId(): Int {
        return R.layout.video_player_controller
    }

    override fun initView() {
        super.initView()
        btnBack = findViewById(R.id.iv_back)
        mLoadingProgress = findViewById(R.id.loading)
        btnBack?.visibility = VISIBLE

        btnBack?.setOnClickListener {
            // Taps flagged by isFastDoubleClick are dropped, so a rapid double tap runs the
            // listener once; the listener is reached only from this button, not from
            // onBackPressed.
            if (it.isFastDoubleClick()) return@setOnClickListener
            onBackClickListener?.invoke()
        }
    }

    override fun onBackPressed(): Boolean {
        // In full screen the press is consumed by leaving full screen, and stopFullScreen's result
        // is returned; otherwise the base class decides.
        if (mControlWrapper.isFullScreen) {
            return stopFullScreen()
        }
        return super.onBackPressed()
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // Only states 1 and 6 show the spinner, every other listed state hides it, and any
        // unlisted state leaves it unchanged.
        when (playState) {
            -1, 2, 3, 4, 7 -> {
                mLoadingProgress!!.visibility = View.GONE
            }
            0 -> {
                mLoadingProgress!!.visibility = View.GONE
            }
            1, 6 -> {
                mLoadingProgress!!.visibility = View.VISIBLE
            }
            5 -> {
                mLoadingProgress!!.visibility = View.GONE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        super.onPlayerStateChanged(playerState)
        when (playerState) {
            10 -> {
                //竖屏
                btnBack!!.visibility = View.GONE
                // Besides hiding the back button, state 10 replaces the controller's layout params
                // with FrameLayout params filling the parent in both directions.
                this.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // Both 10 and 11 hide the back button; onVisibilityChanged can show it again only
            // while not in full screen.
            11 -> {
                //全屏
                btnBack!!.visibility = View.GONE
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Outside full screen the back button follows the controller's show and hide, with the
        // same animation; in full screen it keeps whatever the player-state callback set.
        if (!mControlWrapper.isFullScreen) {
            if (isVisible) {
                // The check keeps the show animation from restarting when the button is already
                // visible.
                if (btnBack!!.visibility == GONE) {
                    btnBack!!.visibility = VISIBLE
                    anim?.let { btnBack!!.startAnimation(it) }
                }
            } else {
                btnBack!!.visibility = GONE
                anim?.let { btnBack!!.startAnimation(it) }
            }
        }
    }

    /**
     * 添加默认控制组件
     */
    fun addDefaultControlComponent(title: String?, isLive: Boolean) {
        val completeView = CompleteView(context)
        val errorView = ErrorView(context)
        val prepareView = PrepareView(context)
        prepareView.enableClickToStart()
        val titleView = TitleView(context)
        titleView.setTitle(title)
        addControlComponent(completeView, errorView, prepareView, titleView)
        // Exactly one of the live or on-demand control bars is added, after the shared complete,
        // error, prepare and title components.
        if (isLive) {
            addControlComponent(LiveControlView(context))
        } else {
            addControlComponent(VodControlView(context))
        }
        addControlComponent(GestureView(context))
        // Position changes are allowed for on-demand video and disabled for live streams.
        setCanChangePosition(!isLive)
    }

}
