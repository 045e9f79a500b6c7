package com.briletia.car.driver.order.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.base.dagger.BaseDaggerActivity;
import com.briletia.lib.data.user.UserRepository;

import order.binding.ActivityOrderEvaluateBinding;

/**
 * Page where the driver rates the passenger of one finished order; the form is
 * OrderEvaluateFragment in fragment_container.
 */
public class OrderEvaluateActivity extends BaseDaggerActivity {

    public static final String KEY_ORDER_UUID = "order_uuid";

    public UserRepository mUserRepository;
    public ActivityOrderEvaluateBinding binding;

    public static void start(Context context, String orderUuid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderEvaluateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(),
                            OrderEvaluateFragment.newInstance(getIntent().getStringExtra(KEY_ORDER_UUID)))
                    .commit();
        }
    }
}
