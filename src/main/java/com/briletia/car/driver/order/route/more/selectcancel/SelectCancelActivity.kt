/*
 * Runs a two-stage order-cancellation screen: it first lists cancel reasons, then turns the same
 * layout into a detail form for photos and a description before submitting. onCreate builds the
 * views, wires listeners and then reads orderId and mapType from the intent so the presenter can
 * load the reasons, which arrive in getCancelReasonSuccess. The isSelectingReason flag decides
 * what the confirm button and back handling do: the first confirm calls applyReason, the second
 * hands the selection, text and photo uuids to the presenter, and checkSuccess returns them to the
 * caller. Photos come back from camera or gallery through onActivityResult, go through handlePic
 * to the presenter, and come back in compressAndUploadSuccess to join picAdapter.
 */
package com.briletia.car.driver.order.route.more.selectcancel

import app.tracking.EventTracker
import app.common.AppManager
import com.briletia.lib.utils.UriUtil
import order.binding.SelectCancelBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.showKeyboard
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.PictureEntity
import com.briletia.lib.data.entity.SelectCancelEntity
import com.briletia.lib.utils.permission.PermissionType
import order.ui.CancelContract
import order.ui.CancelReasonAdapter
import order.ui.PhotoSelectionAdapter
import order.ui.SelectCancelPermissionCallback
import order.ui.SelectCancelStaticPermissionCallback
import toast.ToastUtils
import permission.PermissionHelper
import permission.PermissionRequestBuilder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File

/**
 * Serves as the presenter's view callback and as the single click listener shared by the root view
 * and the confirm button.
 */
class SelectCancelActivity : BaseMvpActivity<SelectCancelActPresenter>(), CancelContract.ViewCallback, View.OnClickListener {
    /**
     * Created in initView, which must run before setListeners; otherwise the null-safe
     * setItemClickListener call is skipped and taps never set selectedEntity.
     */
    private var reasonAdapter: CancelReasonAdapter? = null
    /**
     * Stays null until applyReason, so upload results that arrive earlier are dropped and
     * handleBack counts a null adapter as having no pictures.
     */
    private var picAdapter: PhotoSelectionAdapter? = null

    private lateinit var mBinding: SelectCancelBinding

    private var orderId: String? = null
    private var mapType: String? = null
    private var permissionHelper: PermissionRequestBuilder? = null

    private var picDialog: AlertDialog? = null

    /**
     * Default only; applyReason overwrites it with the selected reason's imgCountMax.
     */
    private var maxImgCount = 3
    // 图片来源
    private var imgSourceFrom = 1

    /**
     * Mirrors etDescribe through the TextWatcher, so submission and the result intent use this
     * value rather than reading the field.
     */
    private var describeText = ""

    //当前处于选择原因页面
    private var isSelectingReason = true

    /**
     * Not cleared by showReasonPage, so returning to the list keeps the previous choice and
     * confirm can apply it again.
     */
    private var selectedEntity: SelectCancelEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = SelectCancelBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initView()
        setListeners()
        initData()
    }

    fun initView() {
        reasonAdapter = CancelReasonAdapter(this).apply {
            mBinding.selectCancelRecycleView.layoutManager = LinearLayoutManager(this@SelectCancelActivity)
            mBinding.selectCancelRecycleView.adapter = this
        }

        mBinding.run {
            // Focus and the keyboard are only forced on a non-debounced tap; isFastClick drops
            // rapid repeats.
            etDescribe.setOnClickListener {
                if (it.isFastClick()) return@setOnClickListener
                etDescribe.isFocusable = true
                etDescribe.isFocusableInTouchMode = true
                etDescribe.requestFocus()
                etDescribe.showKeyboard()
            }

            // The 50-character cap matches the "/50" counter written by the TextWatcher and
            // applyReason.
            etDescribe.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        }
    }

    fun initData() {
        // camera and sysPicLib use this helper null-safely, so any request made before initData
        // runs does nothing.
        permissionHelper = PermissionHelper.newRequest(this)

        orderId = intent?.getStringExtra("orderId")
        mapType = intent?.getStringExtra("mapType")

        presenter.onCancelOrder(orderId)
    }

    fun setListeners() {
        mBinding.cancelReasonHeadView
            .setOnLeftClickListener {
                handleBack()
            }

        // A tap only records the entity; switching to the detail stage waits for the confirm
        // button.
        reasonAdapter?.setItemClickListener { _: Int, _: View?, entity: SelectCancelEntity? ->
            selectedEntity = entity
        }

        // onClick handles only the tv_cancel_reason_sure id, so taps on the root just pass through
        // isFastClick.
        mBinding.root.setOnClickListener(this)
        mBinding.tvCancelReasonSure.setOnClickListener(this)

        mBinding.etDescribe.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against the limit, for example 12 typed characters give
                // "12/50".
                mBinding.tvDescribeWordsNum.text = "${s?.length}/50"
                describeText = s.toString()
            }

            override fun afterTextChanged(s: Editable?) { }
        })
    }

    /**
     * The adapter gets the list even when it is empty, but the event is reported only when there
     * is at least one reason.
     */
    override fun getCancelReasonSuccess(list: List<SelectCancelEntity>) {
        reasonAdapter?.setData(list)
        if (list.isNotEmpty()) {
            EventTracker.event("B_CancelReasonClick", "order_id", orderId)
                .put("mapType", mapType)
                .report()
        }
    }

    /**
     * Each uploaded photo becomes a PictureEntity holding its uuid and local path; without an
     * adapter the result is ignored.
     */
    override fun compressAndUploadSuccess(uuid: String, path: String) {
        picAdapter?.let {
            val picture = PictureEntity()
            picture.uuid = uuid
            picture.path = path
            it.addPicture(picture)
        }
    }

    /**
     * Puts the reason type under "selectCancelEntity" with the photo uuids, the description and
     * the title, then finishes with RESULT_OK; if selectedEntity is null, nothing is returned.
     */
    override fun checkSuccess(list: List<String>) {
        selectedEntity?.let {
            var type = it.type

            val resultIntent = Intent()
            resultIntent.putExtra("selectCancelEntity", type)
            resultIntent.putStringArrayListExtra("photoUuids", ArrayList(list))
            resultIntent.putExtra("describe", describeText)
            resultIntent.putExtra("title", it.title)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Paths of missing files are ignored; for an existing file the chooser dialog closes before
     * the path goes to the presenter.
     */
    fun handlePic(path: String) {
        val file = File(path)
        if (file.exists()) {
            if (picDialog?.isShowing == true) {
                picDialog?.dismiss()
            }
            presenter.onPhotoPathReady(path)
        }
    }

    /**
     * 拍照功能
     */
    fun camera() {
        // Asks for camera permission; openCameraPage starts the camera route with request code
        // 276, which onActivityResult handles.
        permissionHelper?.requestPermission(PermissionType.CAMERA, SelectCancelStaticPermissionCallback())
    }

    /**
     * False for a null intent or when no installed activity can handle it.
     */
    fun isIntentExist(intent: Intent?): Boolean = intent?.resolveActivity(packageManager) != null

    // 系统图片库
    fun sysPicLib() {
        // Asks for storage permission with a callback that holds this activity; launchPickImage is
        // the static entry point that reaches pickImage.
        permissionHelper?.requestPermission(PermissionType.SDCARD, SelectCancelPermissionCallback(this))
    }

    fun pickImage() {
            // Request code 277 is the one onActivityResult turns back into a file path; without a
            // gallery app only a toast is shown.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            if (isIntentExist(intent)) {
                startActivityForResult(intent, 277)
            } else {
                ToastUtils.show("您的手机未安装图片库")
            }
    }

    // 选择拍照或者系统图片库
    fun openSysCameraPicLib() {
        // Both options are debounced, and picDialog is kept so handlePic can dismiss it once a
        // file is ready.
        val view = layoutInflater.inflate(R.layout.dialog_feedback_pic_upload, null).apply {
            findViewById<View>(R.id.tv_camera).run {
                this.setOnClickListener {
                    if (it.isFastClick()) return@setOnClickListener
                    camera()
                }
            }
            findViewById<View>(R.id.tv_sys_pic_lib).run {
                this.setOnClickListener {
                    if (it.isFastClick()) return@setOnClickListener
                    sysPicLib()
                }
            }
        }

        val builder = AlertDialog.Builder(this)
        builder
            .setCancelable(true)
            .setCustomTitle(view)
        picDialog = builder.create()
        picDialog?.show()
    }

    /**
     * 选择原因页面、补充详情页面，返回键处理逻辑
     */
    fun handleBack() {
        // On the list stage back simply finishes; on the detail stage it returns straight to the
        // list when nothing was entered, otherwise it asks first and only the dialog's cancel
        // action goes back.
        if (isSelectingReason) {
            finish()
        } else {
            if (TextUtils.isEmpty(describeText) && picAdapter?.pictureUuids.orEmpty().isEmpty()) {
                showReasonPage()
            } else {
                CounterBaseDialog.Builder(this)
                    .setContent("取消上传凭证？")
                    .setConfirmText(getString(R.string.order_detail_btn_stop_cancel))
                    .setCancelText(getString(R.string.cancel))
                    .setCancelListener {
                        showReasonPage()
                    }
                    .build()
            }
        }
    }

    /**
     * 显示选择原因页面
     */
    fun showReasonPage() {
        // Clearing etDescribe fires the TextWatcher, which resets the counter; describeText is
        // also cleared here directly. The old picAdapter stays until the next applyReason replaces
        // it.
        mBinding.run {
            selectCancelRecycleView.visibility = View.VISIBLE
            rlSubTitle.visibility = View.GONE
            clAddPhoto.visibility = View.GONE
            clDescribe.visibility = View.GONE
            ivProveMust.visibility = View.GONE
            ivDescribeMust.visibility = View.GONE
            cancelReasonHeadView.setTitle("选择取消原因")
            tvCancelReasonSure.text = "确定"
            etDescribe.setText(null)
            describeText = ""
            isSelectingReason = true
        }
    }

    /**
     * 应用当前点击的取消原因
     */
    fun applyReason(currentSelCanEntity: SelectCancelEntity) {
        // Builds a new PhotoSelectionAdapter on every call, so photos from an earlier reason are
        // dropped; sample images come from typeImageUrls by type, for example type 3 gives two
        // assets and an unlisted type gives none.
        mBinding.run {
            maxImgCount = currentSelCanEntity.imgCountMax
            imgSourceFrom = currentSelCanEntity.imgSourceFrom

            picAdapter = PhotoSelectionAdapter(
                context = this@SelectCancelActivity,
                maxCount = maxImgCount,
                typeImageUrls[currentSelCanEntity.type].orEmpty()
            ) {
                when(imgSourceFrom) {
                    // 强制拍摄
                    1 -> camera()
                    // 选择系统图片库
                    2 -> sysPicLib()
                    else -> {
                        // 弹框选择系统图片库、拍摄中的一种
                        openSysCameraPicLib()
                    }
                }
            }

            // Photos are laid out in a three-column grid.
            addPhotoRecycleView.layoutManager = GridLayoutManager(this@SelectCancelActivity,
                3)
            addPhotoRecycleView.adapter = picAdapter

            selectCancelRecycleView.visibility = View.GONE
            cancelReasonHeadView.setTitle(currentSelCanEntity.title)
            // 有温馨提示，展示
            if (!TextUtils.isEmpty(currentSelCanEntity.warningTips)) {
                rlSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = currentSelCanEntity.warningTips
            }
            // 传东西展示
            if (currentSelCanEntity.uploadImgFlag != 0) {
                clAddPhoto.visibility = View.VISIBLE
                tvProveTip.text = currentSelCanEntity.uploadImgTips
                // 必填展示
                if (currentSelCanEntity.uploadImgFlag == 2) {
                    ivProveMust.visibility = View.VISIBLE
                }
            }
            // 描述
            if (currentSelCanEntity.describeFlag != 0) {

                clDescribe.visibility = View.VISIBLE
                etDescribe.hint = currentSelCanEntity.descPlaceholder
                tvDescribeWordsNum.text = "0/50"
                // 必填展示
                if (currentSelCanEntity.describeFlag == 2) {
                    ivDescribeMust.visibility = View.VISIBLE

                }
            }
            tvCancelReasonSure.text = "确定取消订单"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 276 reads the "videoUrlKey" extra as a file path, and code 277 turns the picked
        // content URI into a path; results that are not OK are ignored.
        if (requestCode == 276 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("videoUrlKey")
                ?.let { handlePic(it) }
        } else if (requestCode == 277 && resultCode == Activity.RESULT_OK && data != null) {
            val path = UriUtil.getPath(this, data.data)
            handlePic(path)
        }

    }

    override fun onClick(v: View) {
        if (v.isFastClick()) return
        // On the first confirm with a selection the detail form is built and the flag is cleared
        // before the event is reported; the next confirm sends the entity, text and uuids to the
        // presenter.
        when(v?.id) {
            R.id.tv_cancel_reason_sure -> {
                if (selectedEntity == null) {
                    ToastUtils.show("请选择取消原因")
                    return
                }

                if (isSelectingReason) {
                    selectedEntity?.let { applyReason(it) }
                    isSelectingReason = false
                    EventTracker.event("B_CancelReasonConfirmClick", "reason_type", selectedEntity?.title)
                        .put("order_id", orderId)
                        .put("mapType", mapType)
                        .report()
                } else {
                    presenter.onSubmitCancel(selectedEntity, describeText, picAdapter?.pictureUuids.orEmpty())
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the selection means a late checkSuccess call returns nothing, and the
        // presenter's disposables are released.
        selectedEntity = null
        presenter.clearDisposables()
    }

    companion object {

        @JvmStatic
        fun openCameraPage() {
            // The route is opened from whatever activity AppManager reports as current, with
            // request code 276, so that activity's onActivityResult gets the result.
            ARouter.getInstance().build("/app/photograph_camera")
                .navigation(AppManager.getInstance().getCurrentActivity(), 276)
        }

        @JvmStatic
        fun launchPickImage(activity: SelectCancelActivity) {
            activity.pickImage()
        }

        /**
         * Maps a reason type to bundled sample image URLs passed to PhotoSelectionAdapter; only
         * types 2 and 3 have entries.
         */
        val typeImageUrls = mapOf(
            2 to listOf(
                "file:///android_asset/road_fobbit_pass_1.webp",
                "file:///android_asset/road_fobbit_pass_2.webp",
            ),
            3 to listOf(
                "file:///android_asset/car_break_down_1.webp",
                "file:///android_asset/car_break_down_2.webp",
            )
        )

        /**
         * The caller's requestCode receives the extras set in checkSuccess, and
         * overridePendingTransition(0, 0) turns off the transition animation.
         */
        fun start(activity: Activity, orderId: String?, mapType: String?, requestCode: Int) {
            val intent = Intent().apply {
                putExtra("orderId", orderId)
                putExtra("mapType", mapType)
                setClass(activity, SelectCancelActivity::class.java)
            }
            activity.run {
                startActivityForResult(intent, requestCode)
                overridePendingTransition(0, 0)
            }
        }
    }
}
