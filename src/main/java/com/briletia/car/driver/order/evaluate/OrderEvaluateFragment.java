package com.briletia.car.driver.order.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.OrderEvaluateTagEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.mvp.injection.MvpFragment;
import evaluate.FlowTagAdapter;
import toast.ToastUtils;

/**
 * The rating form: the driver chooses praise (property 1) or complaint (property 2), picks any of
 * that property's tags and submits them joined by commas.
 */
public class OrderEvaluateFragment extends MvpFragment<OrderEvaluatePresenter> {

    public static final String KEY_ORDER_UUID = "order_uuid";

    public UserRepository userRepository;

    public String orderUuid;
    public int property = 1;
    public List<OrderEvaluateTagEntity> allTags = new ArrayList<>();
    public final List<String> selectedTags = new ArrayList<>();

    public TextView goodOption;
    public TextView badOption;
    public FlowLayout tagsLayout;

    public static OrderEvaluateFragment newInstance(String orderUuid) {
        OrderEvaluateFragment fragment = new OrderEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_UUID, orderUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_evaluate;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        orderUuid = getArguments() != null ? getArguments().getString(KEY_ORDER_UUID) : null;
        goodOption = view.findViewById(R.id.tv_evaluate_good);
        badOption = view.findViewById(R.id.tv_evaluate_bad);
        tagsLayout = view.findViewById(R.id.flow_evaluate_tags);
        goodOption.setOnClickListener(v -> selectProperty(1));
        badOption.setOnClickListener(v -> selectProperty(2));
        view.findViewById(R.id.tv_evaluate_submit).setOnClickListener(v -> submit());
        selectProperty(1);
        presenter.loadTags();
    }

    public void showTags(List<OrderEvaluateTagEntity> tags) {
        allTags = tags;
        showPropertyTags();
    }

    public final void selectProperty(int property) {
        this.property = property;
        goodOption.setSelected(property == 1);
        badOption.setSelected(property == 2);
        selectedTags.clear();
        showPropertyTags();
    }

    /**
     * Each tag view toggles its tag in and out of the selection.
     */
    public final void showPropertyTags() {
        List<String> tags = new ArrayList<>();
        for (OrderEvaluateTagEntity entity : allTags) {
            if (entity.getProperty() == property && entity.getList() != null) {
                tags.addAll(entity.getList());
            }
        }
        tagsLayout.setAdapter(new FlowTagAdapter(getContext(), R.layout.item_order_evaluate_option_tag, tags));
        for (int i = 0; i < tagsLayout.getChildCount() && i < tags.size(); i++) {
            String tag = tags.get(i);
            tagsLayout.getChildAt(i).setOnClickListener(v -> {
                if (selectedTags.remove(tag)) {
                    v.setSelected(false);
                } else {
                    selectedTags.add(tag);
                    v.setSelected(true);
                }
            });
        }
    }

    public final void submit() {
        if (selectedTags.isEmpty()) {
            ToastUtils.show("请选择评价标签");
            return;
        }
        presenter.submit(orderUuid, property, TextUtils.join(",", selectedTags));
    }

    public void onSubmitSuccess() {
        ToastUtils.show("评价成功");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
