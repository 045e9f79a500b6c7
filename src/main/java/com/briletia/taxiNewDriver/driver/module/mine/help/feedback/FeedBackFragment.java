package com.briletia.taxiNewDriver.driver.module.mine.help.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.lib.data.entity.FeedbackSendEntity;
import com.briletia.lib.data.entity.FeedbackTagEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.data.entity.PictureSignEntity;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.UriUtil;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.mine.help.feedback.module.FeedBackPicAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: the driver picks one feedback tag, writes the content and may add up to three
 * pictures. A picture is compressed and uploaded as soon as it is picked for its slot; only the
 * uploaded pictures are sent with the feedback.
 */
public class FeedBackFragment extends BaseMvpFragment<FeedbackPresenter>
        implements FeedbackContract.View {
    private static final int PICK_REQUEST_CODE = 2;
    private static final int PIC_COUNT = 3;

    private SwipeRefreshLayout refreshLayout;
    private EditText contentEdit;
    private BaseQuickAdapter<FeedbackTagEntity, BaseViewHolder> tagAdapter;
    private FeedBackPicAdapter picAdapter;
    private final List<PictureEntity> pictures = new ArrayList<>();
    private FeedbackTagEntity selectedTag;
    /**
     * The slot the system picker was opened for.
     */
    private int pickPosition = -1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        presenter.loadFeedbackTags();
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.srl_feedback);
        refreshLayout.setOnRefreshListener(() -> presenter.loadFeedbackTags());
        contentEdit = view.findViewById(R.id.et_feedback_content);

        RecyclerView tagRecyclerView = view.findViewById(R.id.rv_feedback_tag);
        tagAdapter = new BaseQuickAdapter<FeedbackTagEntity, BaseViewHolder>(R.layout.item_feedback_tag) {
            @Override
            protected void convert(BaseViewHolder helper, FeedbackTagEntity item) {
                helper.setText(R.id.tv_feedback_tag, item.getTagName());
                helper.itemView.setSelected(item == selectedTag);
            }
        };
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.setAdapter(tagAdapter);
        // One tag at most: tapping the selected tag clears it.
        tagAdapter.setOnItemClickListener((adapter, v, position) -> {
            FeedbackTagEntity tag = tagAdapter.getItem(position);
            selectedTag = tag == selectedTag ? null : tag;
            tagAdapter.notifyDataSetChanged();
        });

        for (int i = 0; i < PIC_COUNT; i++) {
            PictureEntity picture = new PictureEntity();
            picture.setLoad(PictureEntity.Statu.INIT);
            pictures.add(picture);
        }
        RecyclerView picRecyclerView = view.findViewById(R.id.rv_feedback_pic);
        picAdapter = new FeedBackPicAdapter(R.layout.item_feedback_pic, pictures);
        picRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), PIC_COUNT, RecyclerView.VERTICAL, false));
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener((adapter, v, position) -> onPicChildClick(v, position));

        view.findViewById(R.id.bt_feedback_submit).setOnClickListener(v -> onSubmitClick(v));
    }

    /**
     * cl_init picks a picture for the slot; iv_pic_cancel empties it.
     */
    private void onPicChildClick(View v, int position) {
        if (v.getId() == R.id.cl_init) {
            openSystemPicker(position);
        } else if (v.getId() == R.id.iv_pic_cancel) {
            updatePicture(position, null, PictureEntity.Statu.INIT);
        }
    }

    private void openSystemPicker(int position) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            pickPosition = position;
            startActivityForResult(intent, PICK_REQUEST_CODE);
        } else {
            ToastUtil.showShortByResId(R.string.feedback_no_sys_lib_hint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                && pickPosition >= 0) {
            String path = UriUtil.getPath(getContext(), data.getData());
            if (path != null && new File(path).exists()) {
                updatePicture(pickPosition, path, PictureEntity.Statu.WAIT);
                presenter.uploadPicPath(path, pickPosition);
            } else {
                updatePicture(pickPosition, path, PictureEntity.Statu.NOT_EXIST);
            }
        }
    }

    private void updatePicture(int position, String path, PictureEntity.Statu statu) {
        PictureEntity picture = pictures.get(position);
        picture.setPath(path);
        picture.setLoad(statu);
        picture.setUploadSuccess(statu == PictureEntity.Statu.LOAD_SUCCESS);
        picAdapter.notifyItemChanged(position);
    }

    private void setPictureStatu(int position, PictureEntity.Statu statu) {
        updatePicture(position, pictures.get(position).getPath(), statu);
    }

    private void onSubmitClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) return;

        String content = contentEdit.getText().toString().trim();
        if (selectedTag == null || EmptyUtil.isEmptyString(content)) {
            ToastUtil.showShort("请选择反馈类型并填写反馈内容");
            return;
        }
        List<String> pictureUrls = new ArrayList<>();
        for (PictureEntity picture : pictures) {
            if (picture.getLoad() == PictureEntity.Statu.WAIT || picture.getLoad() == PictureEntity.Statu.LOADING) {
                ToastUtil.showShort("图片上传中，请稍候");
                return;
            }
            if (picture.isUploadSuccess()) {
                pictureUrls.add(picture.getPath());
            }
        }
        FeedbackSendEntity feedbackSendEntity = new FeedbackSendEntity();
        feedbackSendEntity.setTagCode(selectedTag.getTagCode());
        feedbackSendEntity.setContent(content);
        feedbackSendEntity.setPictureUrls(pictureUrls);
        presenter.sendFeedback(feedbackSendEntity);
    }

    @Override
    public void showTags(List<FeedbackTagEntity> tags) {
        selectedTag = null;
        tagAdapter.setNewData(tags);
    }

    @Override
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The compressed picture is uploaded at once.
     */
    @Override
    public void onPicPathReady(String path, int position) {
        if (pictures.get(position).getLoad() != PictureEntity.Statu.WAIT) return;
        setPictureStatu(position, PictureEntity.Statu.LOADING);
        presenter.uploadPicFile(new File(path), position);
    }

    @Override
    public void onPicLoadFailed(int position) {
        setPictureStatu(position, PictureEntity.Statu.LOAD_FAIL);
    }

    @Override
    public void onPicSignReady(String path, PictureSignEntity pictureSignEntity, int position) {
        presenter.uploadPicWithSign(path, pictureSignEntity, position);
    }

    @Override
    public void onPicUploadFailed(int position) {
        setPictureStatu(position, PictureEntity.Statu.LOAD_FAIL);
    }

    /**
     * The slot now holds the uploaded picture's url, which the adapter shows.
     */
    @Override
    public void onOssPicLoadSuccess(String url, int position, PictureEntity.Statu statu) {
        if (pictures.get(position).getLoad() != PictureEntity.Statu.LOADING) return;
        updatePicture(position, url, statu);
    }

    @Override
    public void onOssPicLoadFail(int position) {
        setPictureStatu(position, PictureEntity.Statu.LOAD_FAIL);
    }

    @Override
    public void onPushSuccess() {
        ToastUtil.showShort("提交成功");
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }
}
