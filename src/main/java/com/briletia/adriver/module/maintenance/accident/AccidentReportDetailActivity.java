package com.briletia.adriver.module.maintenance.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.AccidentReportDetailBinding;
import app.binding.ActivityAccidentReportDetailBinding;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.RehicleInjuredEntity;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.entity.VehicleTaxVoList;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.GlideUtil;

import java.util.List;

import toast.ToastUtils;

/**
 * 事故报案详情：按报案单号 intent_order_num 查询并展示车辆、时间、地点、事故类型、伤情、车损与保险，可查看报案视频。
 */
public class AccidentReportDetailActivity extends AppCompatActivity {
    public static final String EXTRA_ORDER_NUM = "intent_order_num";

    public ActivityAccidentReportDetailBinding binding;
    public AccidentReportDetailBinding detailBinding;
    public String orderNum;

    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, AccidentReportDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NUM, orderNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccidentReportDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle("报案详情");
        binding.headView.setOnLeftClickListener(v -> finish());
        detailBinding = AccidentReportDetailBinding.inflate(getLayoutInflater(), binding.fragmentContainer, false);
        binding.fragmentContainer.addView(detailBinding.getRoot());
        // Nothing in the report names its repair order, so there is no repair order to open here.
        detailBinding.tvCheckFix.setVisibility(View.GONE);
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        if (!TextUtils.isEmpty(orderNum)) {
            loadDetail(orderNum);
        }
    }

    private void loadDetail(String orderNum) {
        BaseApp.getInstance().getAppComponent().getUserRepository().getAccidentDetail(orderNum, String.valueOf(hashCode()), new NetCallback<ReportAccidentEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable ReportAccidentEntity data, String msg) {
                if (data != null && !isFinishing()) {
                    showDetail(data);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void showDetail(ReportAccidentEntity entity) {
        detailBinding.tvAccidentCarNum.setText(entity.getPlateNum());
        detailBinding.tvAccidentTime.setText(entity.getAccidentTime());
        detailBinding.tvAccidentAddress.setText(entity.getAccidentAddress());
        detailBinding.tvAccidentType.setText(entity.getAccidentTypeName());
        detailBinding.tvAccidentCanDrive.setText(entity.getIsMoved() == 1 ? "是" : "否");
        List<String> injured = entity.getPersonInjured();
        detailBinding.tvAccidentHurtInfo.setText(injured == null ? "" : TextUtils.join("、", injured));

        detailBinding.llAccidentDamagePart.removeAllViews();
        List<RehicleInjuredEntity> damages = entity.getVehicleInjuredList();
        if (damages != null) {
            for (RehicleInjuredEntity damage : damages) {
                addDamage(damage.getInjuredPosition() + " " + damage.getInjuredPart());
            }
        } else if (entity.getVehicleInjured() != null) {
            for (String damage : entity.getVehicleInjured()) {
                addDamage(damage);
            }
        }

        if (entity.getVehicleTaxVoList() != null) {
            for (VehicleTaxVoList tax : entity.getVehicleTaxVoList()) {
                if (tax.getTaxType() == VehicleTaxVoList.COMMERCIAL_TYPE) {
                    detailBinding.tvAccidentCommercialInsuranceId.setText(tax.getElecInsurePdf());
                    GlideUtil.loadImage(this, tax.getAttachmentUrl(), detailBinding.ivAccidentCommercialInsurance);
                } else if (tax.getTaxType() == VehicleTaxVoList.COMPULSORY_TYPE) {
                    detailBinding.tvAccidentCompulsoryInsuranceId.setText(tax.getElecInsurePdf());
                    GlideUtil.loadImage(this, tax.getAttachmentUrl(), detailBinding.ivAccidentCompulsoryInsurance);
                }
            }
        }

        detailBinding.tvCheckVideo.setOnClickListener(v -> {
            if (entity.getAccidentVideoList() == null || entity.getAccidentVideoList().isEmpty()) {
                ToastUtils.show(R.string.accident_no_video);
                return;
            }
            VideoPlayerActivity.start(this, entity.getAccidentVideoList());
        });
    }

    private void addDamage(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        detailBinding.llAccidentDamagePart.addView(view);
    }
}
