/*
 * Runs a record-then-review flow for a short video. A press-and-hold capture button starts and
 * stops recording through calls on mOnCaptureVideoCallBack, then the recorded file plays in an
 * embedded player until the user commits it or discards it. curShootStatus moves through unshot,
 * shooting and shot, and each init*View method sets that status together with the control
 * visibilities that belong to it. The host must call setVideoPath after the view is created,
 * because it touches binding. The outcome reaches the host through callBackAction.
 */
package com.briletia.camera.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory
import com.dueeeke.videoplayer.player.VideoView
import com.t3.common.utils.isFastDoubleClick
import com.briletia.camera.R
import com.briletia.camera.databinding.FragmentTakeVideoControllerBinding
import com.briletia.camera.service.OnCaptureVideoCallBack
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.writeLog

/**
 * 拍摄视频录制控件, 可以页面自己实现，提供摄像的接口供使用
 *
 * The no-argument form is for the system, which re-creates the fragment after a rotation or a
 * process restore; the host removes that copy and adds one it hands the callback.
 */
class MyTakeVideoControlFragment(
    captureVideoCallBack: OnCaptureVideoCallBack? = null
) : Fragment() {
    /**
     * Assigned in onCreateView, so setVideoPath and every click handler depend on the view already
     * having been created.
     */
    lateinit var binding: FragmentTakeVideoControllerBinding
    /**
     * 录像结果回调：成功与否、录像路径
     */
    var callBackAction: ((Boolean, String?) -> Unit?)? = null

    /**
     * 视频路径
     */
    private var videoPath: String? = null

    /**
     * 摄像机调用接口
     */
    private var mOnCaptureVideoCallBack: OnCaptureVideoCallBack? = captureVideoCallBack

    /**
     * 录像最大时长、最小时长, 单位 ms
     */
    var videoMaxTime = 30 * 1000
    /**
     * Passed once to the capture button in initView; recordings shorter than this end in
     * quitRecord rather than recordEnd.
     */
    private val minTime = 5 * 1000

    /**
     * 当前拍摄状态机：未拍摄 、拍摄 、 拍摄完
     */
    private var curShootStatus = STATUS_UNSHOOT

    private fun clickBack() {
        writeLog(TAG, "点击返回按钮，当前录像状态：$curShootStatus")
        // There is no shooting branch, so a back click during recording does nothing; ivBack is
        // hidden in that state anyway.
        when (curShootStatus) {
            STATUS_UNSHOOT -> {
                //停止摄像
                mOnCaptureVideoCallBack?.onClose()
                // Reports failure with an empty string rather than null as the path.
                callBackAction?.invoke(false, "")
            }
            // Discards the recorded clip: stops capture with true, resumes the camera, frees the
            // player, and returns the view to the unshot layout.
            STATUS_SHOOTED -> {
                //停止摄像
                mOnCaptureVideoCallBack?.onStopCapture(true)
                //重新开始预览
                mOnCaptureVideoCallBack?.videoCameraResume()
                //释放播放器
                binding.player.release()
                initUnShootView()
            }
        }
    }

    private fun clickCommit() {
        // If videoPath is null, neither the callback nor finish runs, and the screen stays open.
        writeLog(TAG, "点击提交录像, 录像路径：$videoPath")
        // 提交录像文件
        videoPath?.let {
            //回调录制的视频地址
            callBackAction?.invoke(true, it)
            activity?.finish()
        }
    }

    private fun clickPlay() {
        writeLog(TAG, "点击播放录像, 录像路径：$videoPath, 当前播放状态：${binding.player.currentPlayState}")
        when (binding.player.currentPlayState) {
            VideoView.STATE_PAUSED -> {
                binding.ivPlay.visibility = View.GONE
                binding.player.resume()
            }
            // Idle and completed both restart from the beginning; playing or preparing states fall
            // through and leave ivPlay as it is.
            VideoView.STATE_PLAYBACK_COMPLETED, VideoView.STATE_IDLE -> {
                binding.ivPlay.visibility = View.GONE
                binding.player.replay(false)
            }
        }
    }

    /**
     * ivPlay stays hidden here and is shown later by the state listener once playback completes.
     */
    private fun initShootedView() {
        curShootStatus = STATUS_SHOOTED
        binding.ivPlay.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        binding.tvTip.visibility = View.GONE
        binding.btnCommit.visibility = View.VISIBLE
        binding.btnShoot.visibility = View.GONE
    }

    /**
     * Only the back button and the tip text change; btnShoot stays visible so the ongoing press
     * can end the recording.
     */
    private fun initShootingView() {
        curShootStatus = STATUS_SHOOTING
        binding.ivBack.visibility = View.GONE
        binding.tvTip.text = ResUtils.getString(R.string.up_to_stop_video)
    }

    /**
     * Hides the player as well; setVideoPath makes it visible again 500 ms after playback starts.
     */
    private fun initUnShootView() {
        curShootStatus = STATUS_UNSHOOT
        binding.player.visibility = View.GONE
        binding.ivPlay.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        binding.tvTip.visibility = View.VISIBLE
        binding.tvTip.text = ResUtils.getString(R.string.press_to_take_video)
        binding.btnShoot.visibility = View.VISIBLE
        binding.btnCommit.visibility = View.GONE
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        initUnShootView()

        // The factory is set before any setUrl or start call reaches the player.
        binding.player.setPlayerFactory(IjkPlayerFactory.create())
        binding.player.setUrl(videoPath)
        binding.player.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            writeLog(TAG, "点击播放器， 是否正在播放：${binding.player.isPlaying}")
            // A tap only pauses playback; resuming goes through the ivPlay icon shown here and
            // then clickPlay.
            if (binding.player.isPlaying) {
                binding.player.pause()
                binding.ivPlay.visibility = View.VISIBLE
            }
        }

        binding.ivPlay.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            clickPlay()
        }

        binding.ivBack.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            clickBack()
        }

        // Read only at this point, so changes to videoMaxTime after onViewCreated do not reach the
        // button.
        binding.btnShoot.setRecordMaxTime(videoMaxTime)
        binding.btnShoot.setRecordMinTime(minTime)
        binding.btnShoot.setCaptureListener(object : CaptureButtom.CaptureListener {
            /**
             * 录制时间太短，放弃录制
             */
            override fun quitRecord() {
                writeLog(TAG, "quitRecord 录制时间太短")
                // The UI resets first, then capture stops with true, the same pair of calls as
                // discarding from the shot state.
                initUnShootView()
                //停止摄像
                mOnCaptureVideoCallBack?.onStopCapture(true)
                //重新开始预览
                mOnCaptureVideoCallBack?.videoCameraResume()
            }

            /**
             * 录制结束
             */
            override fun recordEnd() {
                writeLog(TAG, "recordEnd 录制结束")
                initShootedView()
                // Passes false, unlike the two discard paths, and does not set videoPath; the path
                // arrives later through setVideoPath.
                mOnCaptureVideoCallBack?.onStopCapture(false)
            }

            /**
             * 开始录制
             */
            override fun startRecord() {
                writeLog(TAG, "startRecord 录制开始")
                initShootingView()
                //开始摄像机
                mOnCaptureVideoCallBack?.onStartCapture()
            }
        })

        binding.btnCommit.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            clickCommit()
        }

        //播放完成修改播放图标
        binding.player.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                writeLog(TAG, "视频预览，当前播放状态：$playState")
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // Checking the status keeps a late completion event from putting the play icon
                    // over a view that has been reset to unshot.
                    if (curShootStatus == STATUS_SHOOTED)
                        binding.ivPlay.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 设置视频路径并开始播放
     */
    fun setVideoPath(path: String?) {
        // The path is stored even when it is null, which disables commit. Playback starts only for
        // a non-null path.
        videoPath = path
        if (path != null) {
            writeLog(TAG, "设置播放路径，开始播放：路径：$path")
            binding.player.setUrl(path)
            binding.player.start()
            // The runnable is posted on ivPlay's message queue, so the player appears half a
            // second after start.
            binding.ivPlay.postDelayed({ binding.player.visibility = View.VISIBLE }, 500)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_take_video_controller, container, false
        )
        // Lets data-binding expressions in the layout observe LiveData within this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * A copy the system re-created and the host removed before its view was made has no player to release.
     */
    override fun onDestroy() {
        super.onDestroy()
        //释放播放器
        if (::binding.isInitialized) binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        // Keeps playback in step with the fragment's lifecycle; onResume also runs on the first
        // show, before any path is set.
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        /**
         * The states are strings compared by equality in the when branches and in the state
         * listener; a new fragment starts as unshot.
         */
        const val STATUS_UNSHOOT = "status_unshoot"
        const val STATUS_SHOOTING = "status_shooting"
        const val STATUS_SHOOTED = "status_shooted"
        const val TAG = "MyTakeVideoControlFragment"
    }
}
