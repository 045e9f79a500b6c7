package com.briletia.car.driver.home.old;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.briletia.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import ui.binding.OverallSituationLayoutBinding;

/**
 * Notice card shown over the current screen (/home/overall_situation), e.g. the night-service
 * card: a title, a message, a close button and a button that opens the card's page.
 */
@Route(path = "/home/overall_situation")
public class OverallSituationActivity extends BaseActivity {

    public OverallSituationLayoutBinding binding;

    /**
     * 1 while the driver listens for orders; passed by the card's sender.
     */
    public int listeningOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OverallSituationLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra("common_key_url");
        listeningOrder = getIntent().getIntExtra("extra_is_listening_order", 0);
        binding.dialogTitle.setText(getIntent().getStringExtra("common_key_title"));
        binding.dialogContent.setText(getIntent().getStringExtra("common_key_data"));
        binding.cancelButton.setText(getIntent().getStringExtra("common_key_extra_data"));
        binding.confirmButton.setText(getIntent().getStringExtra("common_first_dialog"));
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.confirmButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", url)
                        .navigation();
            }
            finish();
        });
    }
}
