/*
 * Adapter that lists distance-scope choices for order settings. A distance of "0" shows a fixed
 * label, any other value shows the number with a kilometre suffix. The selected item is marked
 * both by the view's selected state and an orange text colour. Tapping a row ignores rapid double
 * taps, speaks the row text through the TTS service found by ARouter path, and reports the bound
 * position to the onButtonCLick listener.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.service.IBDTTSService;
import com.briletia.lib.adapter.SuperAdapter;
import com.briletia.lib.adapter.internal.SuperViewHolder;
import com.briletia.lib.data.entity.RalriRoScopeEntity;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxiNewDriver.R;

import java.util.ArrayList;

public class RalriRoOrderAdapter extends SuperAdapter<RalriRoScopeEntity> {

    private onButtonCLick buttonClickListener;
    private static final String TAG = "RalriRoOrderAdapter";


    public RalriRoOrderAdapter(Context context) {
        super(context, new ArrayList<RalriRoScopeEntity>(), R.layout.item_ralriro_setting_list);
    }

    public onButtonCLick getButtonClickListener() {
        return buttonClickListener;
    }

    public void setButtonClickListener(onButtonCLick mButtonClickListener) {
        buttonClickListener = mButtonClickListener;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, RalriRoScopeEntity item) {

        // distance must not be null, since equals is called on it. For example, "5" renders as 5
        // followed by the kilometre unit, while "0" gets the label.
        if (item.distance.equals("0")) {  //不限
            SpannableString spannableString = new SpannableString("不限");
            holder.setText(R.id.tv_content, spannableString);
        } else {
            SpannableString spannableString = new SpannableString(item.distance + "公里");
            holder.setText(R.id.tv_content, spannableString);
        }
        // The selected state and the text colour are both set in each branch, so a recycled row
        // never keeps the previous item's highlight.
        if (item.isSelected) {
            holder.getView(R.id.tv_content).setSelected(true);
            holder.setTextColor(R.id.tv_content, ResUtils.getColor(R.color.color_ff8533));
        } else {
            holder.getView(R.id.tv_content).setSelected(false);
            holder.setTextColor(R.id.tv_content, ResUtils.getColor(R.color.ff777a84));
        }

        holder.getView(R.id.tv_content).setOnClickListener(v -> {
            onItemClick(holder,layoutPosition,v);
        });
    }

    @SensorsDataInstrumented
    private void onItemClick(SuperViewHolder holder,int layoutPosition,View v) {
        // A fast repeat tap returns early without speaking or notifying the listener, but is still
        // tracked for analytics.
        if(AppExtKt.isFastDoubleClick(v)){
            //快速点击无效
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Speech is tied to having a listener: with none set, the tap is only tracked. The spoken
        // text is whatever the row currently displays, such as the kilometre text.
        if (null != buttonClickListener){
            TextView tvContent = holder.getView(R.id.tv_content);
            playVoice(tvContent.getText().toString());
            buttonClickListener.onClick(layoutPosition);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty text is skipped. Otherwise the service is looked up by route on each call and cast to
     * IBDTTSService before speaking.
     */
    private void playVoice(String content){
        if (!TextUtils.isEmpty(content)){
            TLogExtKt.tLog(TAG,"speechVoice : 语音播报 : " + content);
            ((IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service")
                    .navigation()).speak(content);
        };
    }

    public interface onButtonCLick {
        void onClick(int index);
    }


}
