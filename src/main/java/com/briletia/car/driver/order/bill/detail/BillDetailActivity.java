package com.briletia.car.driver.order.bill.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen host of the fare detail (BillDetailFragmentNew) of one order.
 */
public class BillDetailActivity extends AppCompatActivity {

    public static final String KEY_ORDER_UUID = "order_uuid";
    public static final String KEY_FROM_BILL_END = "from_bill_end";

    public static void start(Context context, String orderUuid, boolean fromBillEnd) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        intent.putExtra(KEY_FROM_BILL_END, fromBillEnd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), BillDetailFragmentNew.newInstance(getIntent().getStringExtra(KEY_ORDER_UUID), null))
                .commit();
    }
}
