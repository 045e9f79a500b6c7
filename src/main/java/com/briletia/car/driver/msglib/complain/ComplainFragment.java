/*
 * Drives a complaint form where the driver picks one reason, writes a description, may attach up
 * to three photos, and then submits through the presenter. The ids passed to newInstance are
 * copied into complainEntity during afterViewCreate. That method must run initData before
 * initView, because the adapters are built over reasonList and imageList. A photo goes from the
 * camera or gallery through onActivityResult, handlePic, uploadFile and compressAndUpload to
 * presenter.uploadImage. The presenter then calls onUploadSuccess, which adds the returned URL to
 * imageList.
 */
package com.briletia.car.driver.msglib.complain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.t3.common.ApplicationKt;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.camera.CameraPreviewActivity;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.data.entity.ComplainEntity;
import com.briletia.lib.common.dialog.AlertWebDialog;
import com.briletia.lib.compress.CompressUtil;
import com.briletia.lib.compress.OnCompressListener;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainFragment extends BaseMvpFragment<ComplainPresenter>
        implements ComplainContract.View {
    private static final String TAG = "ComplainFragment";
    /**
     * These request codes are passed to startActivityForResult and matched again in
     * handleActivityResult, so the two values must differ.
     */
    private final int cameraRequestCode = 1;
    private final int pickRequestCode = 2;
    private LinesEditView reasonEditView;
    private Button submitButton;
    private RecyclerView reasonRecyclerView;
    private RecyclerView imageRecyclerView;
    private ComplainReasonAdapter reasonAdapter;
    private GridImageAdapter imageAdapter;
    /**
     * Reason rows are built once in initData, and the same list instance backs reasonAdapter, so
     * flags changed here appear after setNewData.
     */
    private List<ComplainReasonAdapter.ReasonBean> reasonList = new ArrayList<>();
    /**
     * Grid entries, newest photo first, plus addImageBean at the end while there is room;
     * submitComplain reads the uploaded URLs back from here.
     */
    private List<GridImageAdapter.LocalImageBean> imageList = new ArrayList<>();
    /**
     * The add-photo entry has an empty imageUrl, which keeps it out of the submitted list, and
     * deletable false, which makes a tap on it open the source dialog.
     */
    private GridImageAdapter.LocalImageBean addImageBean;
    private PermissionHelper permissionHelper;
    /**
     * Created on the first showPicDialog call and reused after that.
     */
    private AlertDialog picUploadDialog;
    private AlertWebDialog errorDialog;
    /**
     * Collects the request: the ids from the arguments in initData, then type, text, identities
     * and images in submitComplain.
     */
    private ComplainEntity complainEntity = new ComplainEntity();

    /**
     * Stores the three ids as arguments under the same keys initData reads back; if a key does not
     * match, the matching entity field stays null.
     */
    public static ComplainFragment newInstance(String orderUuid, String
            complainantUuid, String respondentUuid) {
        Bundle args = new Bundle();
        args.putString("order_uuid", orderUuid);
        args.putString("complainant_uuid", complainantUuid);
        args.putString("respondent_uuid", respondentUuid);

        ComplainFragment fragment = new ComplainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_complain_layout;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData must come first, because initView builds the adapters over the lists it fills.
        initData();
        initView(view);
    }

    /**
     * Puts an uploaded URL at the front of the grid. For example, from [add] the first upload
     * gives [img1, add], size 2. The third upload gives [img3, img2, img1, add], size 4, so the
     * add entry is removed and three photos remain.
     */
    private void addPicture(String image) {
        GridImageAdapter.LocalImageBean localImageBean = new GridImageAdapter.LocalImageBean();
        localImageBean.id = imageList.size() + 1;
        localImageBean.imageUrl = image;
        localImageBean.deletable = true;
        imageList.add(0, localImageBean);
        // 已满三张图片时移除添加按钮
        if (imageList.size() > 3) {
            imageList.remove(addImageBean);
        }
        imageAdapter.setNewData(imageList);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The extra asks CameraPreviewActivity for a still picture; the result comes back to
        // onActivityResult under cameraRequestCode.
        Intent intent = new Intent(getActivity(), CameraPreviewActivity.class);
        intent.putExtra("isTakePicture", true);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * 打开系统相册
     */
    private void openSystemPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Checking first avoids calling startActivityForResult when no app handles ACTION_PICK for
        // images; in that case a toast is shown instead.
        if (canResolveIntent(intent)) {
            startActivityForResult(intent, pickRequestCode);
        } else {
            ToastUtil.showShortByResId(R.string.feedback_no_sys_lib_hint);
        }
    }

    private boolean canResolveIntent(Intent intent) {
        // True only when the intent is non-null and the package manager finds an activity for it.
        return null == intent ? false : intent.resolveActivity((getActivity()).getPackageManager()) == null ? false : true;
    }

    private void compressAndUpload(File srcFile) {
        // Compresses into the source file's own folder and passes the output to the presenter for
        // upload. Empty paths and paths ending in .gif, in any case, are filtered out. Failures
        // open the error dialog.
        CompressUtil.with(getActivity()).load(srcFile)
                .ignoreBy(200)
                .setTargetDir(srcFile.getParent())
                .filter(path -> !TextUtils.isEmpty(path)
                        && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        TLogExtKt.logI(TAG, "compress file.path = " + file.getAbsolutePath());
                        TLogExtKt.logI(TAG, "compress file.size = " + file.length() / 1024 + " KB");

                        // Uploads only if the compressed output exists on disk; otherwise no image
                        // is added and nothing is reported.
                        if (file.exists()) {
                            presenter.uploadImage(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog(e.getMessage());
                    }
                }).launch();
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void handlePic(final String path) {
        TLogExtKt.logD(TAG, "handlePic..." + path);
        File file = new File(path);
        // A path that does not exist on disk is dropped without any feedback.
        if (file.exists()) {
            uploadFile(path);
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        TLogExtKt.logI(TAG, "requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));

        // The camera branch ignores data and reads the picture from
        // CameraPreviewActivity.VIDEO_URI. The gallery branch needs data for the picked Uri, which
        // UriUtil turns into a file path.
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            handlePic(CameraPreviewActivity.VIDEO_URI);
        } else if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String path = UriUtil.getPath(getContext(), uri);
            handlePic(path);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            complainEntity.setRoutePlanUuid(bundle.getString("order_uuid"));
            complainEntity.setComplainantUuid(bundle.getString("complainant_uuid"));
            complainEntity.setRespondentUuid(bundle.getString("respondent_uuid"));
        }

        // types and reasons are parallel arrays: reasons[i] is the text shown and types[i] is the
        // value submitted. types needs at least as many entries as reasons, or types[i] throws.
        String[] types = ApplicationKt.getContextGlobal().getResources()
                .getStringArray(R.array.complain_reason_type);
        String[] reasons = ApplicationKt.getContextGlobal().getResources()
                .getStringArray(R.array.complain_reason_list);

        for (int i = 0; i < reasons.length; i++) {
            ComplainReasonAdapter.ReasonBean reasonBean = new ComplainReasonAdapter.ReasonBean();
            reasonBean.position = i;
            reasonBean.type = types[i];
            reasonBean.content = reasons[i];
            reasonBean.selected = false;
            reasonList.add(reasonBean);
        }
        // The add-photo entry is the only item in the grid at first.
        GridImageAdapter.LocalImageBean bean = new GridImageAdapter.LocalImageBean();
        bean.id = 1;
        bean.imageUrl = "";
        bean.localResId = R.drawable.ic_add_image;
        bean.deletable = false;
        addImageBean = bean;
        imageList.add(bean);
    }

    private void initView(View view) {
        reasonEditView = (LinesEditView) view.findViewById(R.id.complain_choice_reason_edit);

        reasonRecyclerView = (RecyclerView) view.findViewById(R.id.rv_complaint_reason);
        submitButton = (Button) view.findViewById(R.id.bt_complain_submit);
        submitButton.setOnClickListener(submitClickListener);

        reasonAdapter = new
                ComplainReasonAdapter(R.layout.item_complain_reason, reasonList);
        reasonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        reasonRecyclerView.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(reasonItemClickListener);

        imageRecyclerView = (RecyclerView) view.findViewById(R.id.rv_complaint_img);
        imageAdapter = new GridImageAdapter(R.layout.item_grid_image, imageList);

        // Four columns, so three photos plus the add entry fit on one row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        imageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setDelCallback(deleteCallback);
        imageAdapter.setOnItemClickListener(imageItemClickListener);

        TextView complaintReasonTitle = (TextView) view.findViewById(R.id.tv_title_complaint_reason);
        TextView complaintDecTitle = (TextView) view.findViewById(R.id.tv_title_complaint_desc);
        // Each title is expected to contain an asterisk, which is colored red.
        highlightRequiredMark(complaintReasonTitle);
        highlightRequiredMark(complaintDecTitle);
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a second tap that comes too quickly, so the camera or gallery is not started
            // twice.
            if (AppExtKt.isFastDoubleClick(v)) return;

            if (v.getId() == R.id.tv_camera) {
                openCamera();
            } else if (v.getId() == R.id.tv_sys_pic_lib) {
                openSystemPicker();
            }

            // The source dialog closes after either choice.
            if (null != picUploadDialog) {
                picUploadDialog.dismiss();
            }
        }
    };

    private GridImageAdapter.DelCallback deleteCallback = new GridImageAdapter.DelCallback() {
        @Override
        public void onDelete(GridImageAdapter.LocalImageBean imageBean) {
            onDeleteImage(imageBean);
        }
    };

    private BaseQuickAdapter.OnItemClickListener imageItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onImageItemClick(adapter, view, position);
        }
    };

    private BaseQuickAdapter.OnItemClickListener
            reasonItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Works as a single-choice toggle: the tapped row flips and every other row is
            // cleared. For example, rows [false, true, false] with a tap on row 1 become all
            // false, and a tap on row 2 gives [false, false, true].
            for (int i = 0; i < reasonList.size(); i++) {
                ComplainReasonAdapter.ReasonBean bean = reasonList.get(i);
                if (i == position) {
                    if (null != bean) {
                        bean.selected = !bean.selected;
                    }
                } else {
                    if (null != bean) {
                        bean.selected = false;
                    }
                }
            }
            // The adapter holds this same list, so the call redraws the changed checkboxes.
            reasonAdapter.setNewData(reasonList);
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubmitClick(v);
        }
    };

    /**
     * 删除一张图片
     */
    private void onDeleteImage(GridImageAdapter.LocalImageBean bean) {
        removeImage(bean);
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add entry, which is not deletable, opens the source dialog. Taps on photos do
        // nothing here; deleting a photo goes through deleteCallback.
        GridImageAdapter.LocalImageBean bean = imageList.get(position);
        if (null != bean) {

            if (!bean.deletable) {
                showPicDialog();
            }
        }
    }

    private void onSubmitClick(View v) {
        // Debounces the submit button so one quick double tap sends only one request.
        if (AppExtKt.isFastDoubleClick(v)) return;

        submitComplain();
    }

    private void showPicDialog() {
        if (picUploadDialog == null) {
            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_feedback_pic_upload, null);
            dialogLayout.findViewById(R.id.tv_camera).setOnClickListener(popupClickListener);
            dialogLayout.findViewById(R.id.tv_sys_pic_lib).setOnClickListener(popupClickListener);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCustomTitle(dialogLayout);
            picUploadDialog = dialogBuilder.create();
        }
        picUploadDialog.show();
    }

    private void removeImage(GridImageAdapter.LocalImageBean imageBean) {
        // When a photo is removed and the add entry is missing, which happens when three photos
        // were held, the add entry is appended again. For example, [img3, img2, img1] minus img2
        // gives [img3, img1, add].
        if (imageList.remove(imageBean) && !imageList.contains(addImageBean)) {
            imageList.add(addImageBean);
        }
        imageAdapter.setNewData(imageList);
    }

    private void highlightRequiredMark(final TextView textView) {
        // Replaces the text with a spannable copy in which the first asterisk is red.
        String text = textView.getText().toString();
        int requiredIndex = text.indexOf("*");
        int color = Color.RED;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, requiredIndex, requiredIndex + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    private void submitComplain() {
        // Takes the type of the first selected reason, not its displayed text; the single-choice
        // listener allows at most one selected reason.
        String reason = "";
        if (null != reasonAdapter) {
            List<ComplainReasonAdapter.ReasonBean> items = reasonAdapter.getData();
            for (ComplainReasonAdapter.ReasonBean bean : items) {
                if (null != bean && bean.selected) {
                    reason = bean.type;
                    break;
                }
            }
        }
        String complainContent = reasonEditView.getContentText();
        // Both a reason and a description are required; if either is missing, a toast is shown and
        // nothing is sent.
        if (EmptyUtil.isEmptyString(reason) || EmptyUtil.isEmptyString(complainContent)) {
            ToastUtil.showShort("请完善投诉原因和说明");
            return;
        }
        complainEntity.setComplainType(reason);
        complainEntity.setContents(complainContent);
        // The identity codes are fixed values for this screen.
        complainEntity.setComplainantIdentity(2);
        complainEntity.setRespondentIdentity(1);

        List<String> images = new ArrayList<>();
        // The add entry has an empty imageUrl and is skipped, so only uploaded URLs are sent,
        // newest first.
        for (GridImageAdapter.LocalImageBean bean : imageList) {
            if (null != bean && EmptyUtil.isNotEmptyString(bean.imageUrl)) {
                images.add(bean.imageUrl);
            }
        }
        complainEntity.setImageUrls(images);

        // The presenter adds the complainant's mobile number and then calls back showSubmitSuccess
        // or showSubmitFail.
        presenter.submitComplain(complainEntity);
    }

    public void showSubmitFail(String error) {
        TLogExtKt.logI(TAG, "complain submit fail");
        ToastUtil.showShort(error);
    }

    public void showSubmitSuccess() {
        TLogExtKt.logI(TAG, "complain submit success");
        ToastUtil.showShort("提交成功");
        // Closes the host activity once the complaint has been accepted.
        finishActivity();
    }

    /**
     * Clears loading, then builds and shows the error dialog.
     */
    public void showErrorDialog(String errorMessage) {
        // Drops any earlier dialog reference and hides the loading indicator before building a
        // dialog with the message and a single confirm button.
        if (errorDialog != null) errorDialog = null;
        dismissDialogLoading();
        errorDialog = new AlertWebDialog.Builder(getActivity()).setContent(errorMessage).setRightBtnText("确定").build();
    }

    /**
     * Called by the presenter after a successful upload. The body must parse as JSON with a data
     * object holding picUrl. If it does not, the stack trace is printed and no picture is added.
     */
    public void onUploadSuccess(Object object) {
        JSONObject dataObj;
        try {
            dataObj = new JSONObject(object.toString());

            TLogExtKt.logI(TAG, "======date:" + dataObj.toString());
            JSONObject data = dataObj.getJSONObject("data");

            String picUrl = "";
            if (data != null) {
                picUrl = data.getString("picUrl");
                addPicture(picUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadFile(String filePath) {
        File srcFile = new File(filePath);
        if (srcFile.exists()) {
            try {
                // Exceptions thrown while setting up compression are printed, and that image is
                // dropped.
                compressAndUpload(srcFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is routed here; handleActivityResult acts only on the two known request
        // codes together with RESULT_OK.
        handleActivityResult(requestCode, resultCode, data);
    }
}
