/*
 * Records a video with a camera fragment and a control fragment placed in the same container.
 * launch requests camera, audio and storage permissions. Only when they are granted does it store
 * the caller's callback in the companion object and start the activity with the maximum duration
 * in milliseconds. onCreate removes restored fragments, then builds the pair: the camera fragment
 * reports each saved file path to the control fragment. The control fragment is constructed with
 * the activity, which implements OnCaptureVideoCallBack, and the overrides below turn those
 * callbacks into camera-fragment calls. The result callback is handed to the control fragment
 * rather than invoked here.
 */
package com.briletia.camera.video

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.briletia.base.BaseActivity
import com.briletia.camera.R
import com.briletia.camera.camera.CameraGLFragment
import com.briletia.camera.service.OnCaptureCallBack
import com.briletia.camera.service.OnCaptureVideoCallBack
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.writeLog
import io.reactivex.functions.Action

class TakeVideoActivity : BaseActivity(), OnCaptureVideoCallBack {

    companion object {
        const val TAG = "TakeVideoActivity"

        /**
         * The callback is kept statically so the instance created by startActivity can read it in
         * initView. Each granted launch overwrites it, and a denied launch leaves the previous one
         * in place.
         */
        private var callBackAction: ((Boolean, String?) -> Unit?)? = null

        private val permissionRequests = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * 启动录像
         * @param maxTime 最大录像时间 单位毫秒
         */
        fun launch(activity: BaseActivity, maxTime: Int, callback: (Boolean, String?) -> Unit?) {
            // The granted action starts the activity, and the denied action only shows a toast.
            // 1006 is the request code passed to the helper.
            PermissionHelper.getInstance(activity, null).requestPermissionsWithCallbacks(
                permissionRequests,
                Action {
                    val intent = Intent(activity, TakeVideoActivity::class.java)
                    intent.putExtra("camera_capture_video_max_time", maxTime)
                    TakeVideoActivity.callBackAction = callback
                    activity.startActivity(intent)
                },
                Action {
                    ToastUtil.showShort("请检查相机、录音、读写文件权限是否打开！")
                }
                , 1006
            )
        }
    }

    /**
     * 录像最大时间 单位 毫秒
     */
    private var recordMaxTime = 30 * 1000

    private var mCameraGLFragment: CameraGLFragment? = null
    private var mVideoControlFragment: MyTakeVideoControlFragment? = null


    /**
     * The fragment must be non-null, because !! throws otherwise. commitAllowingStateLoss lets the
     * add proceed even after state has been saved.
     */
    private fun addFragment(@IdRes idRes: Int, fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(idRes, fragment!!)
        transaction.commitAllowingStateLoss()
    }

    private fun init() {
        if (intent != null) {
            // A missing extra falls back to 30000 ms, matching the field's default.
            recordMaxTime = intent.getIntExtra("camera_capture_video_max_time", 30000)
        }
        initView()
    }

    private fun initView() {
        mCameraGLFragment = CameraGLFragment.newInstance(Bundle())
        mCameraGLFragment?.openShowPreviewMode(false)
        mCameraGLFragment?.setCaptureCallBack(object : OnCaptureCallBack {
            override fun onSaveVideoFile(videoPath: String?) {
                writeLog(TAG, "录像文件实际路径：$videoPath")
                // The path is forwarded unchecked and may be null.
                mVideoControlFragment?.setVideoPath(videoPath)
            }

            override fun unKnowError() {
                writeLog(TAG, "录像发生未知异常")
            }

        })

        addFragment(R.id.fragment_camera, mCameraGLFragment)

        // The control fragment is added after the camera fragment to the same container, so its
        // view follows the camera's. Its max time and callback are set before its add is
        // committed.
        mVideoControlFragment = MyTakeVideoControlFragment(this)
        mVideoControlFragment?.videoMaxTime = recordMaxTime
        mVideoControlFragment?.callBackAction = callBackAction
        addFragment(R.id.fragment_camera, mVideoControlFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_capture_video)
        if (savedInstanceState != null) {
            // Restored fragments are dropped so that init builds a single fresh camera and control pair.
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.fragment_camera }.forEach { transaction.remove(it) }
            transaction.commitNow()
        }
        init()
    }

    override fun videoCameraResume() {
        mCameraGLFragment?.resumeVideo()
    }

    /**
     * Closing deletes the video folder before finishing.
     */
    override fun onClose() {
        mCameraGLFragment?.clearVideoFolder()
        finish()
    }

    override fun onSwitchCamera() {
    }

    override fun onStartCapture() {
        mCameraGLFragment?.startRecording(null)
    }

    /**
     * isClearFolder passes through unchanged, so the control fragment decides whether recorded
     * files are kept.
     */
    override fun onStopCapture(isClearFolder: Boolean) {
        mCameraGLFragment?.stopRecord(isClearFolder)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destruction stops recording with false, unlike onClose, which clears the folder.
        mCameraGLFragment?.stopRecord(false)
    }
}
