package com.briletia.taxiNewDriver.driver.module.mine.setting.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.taxiNewDriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the driver search an address in the current city (AMap input tips), pick one result and
 * save it as the home address; with isModify the saved address is changed instead of added.
 */
public class AddHomeAddressActivity extends BaseMvpActivity<AddHomeAddressPresenter> implements AddHomeAddressContract.View {
    public static final String EXTRA_CITY_NAME = "cityName";
    public static final String EXTRA_CITY_ID = "cityId";
    public static final String EXTRA_IS_MODIFY = "isModify";

    private final List<Tip> tips = new ArrayList<>();
    private SearchResultAdapter adapter;
    private String cityName;
    private boolean isModify;

    public static void start(Context context, String cityName, String cityId, boolean isModify) {
        Intent starter = new Intent(context, AddHomeAddressActivity.class);
        starter.putExtra(EXTRA_CITY_NAME, cityName);
        starter.putExtra(EXTRA_CITY_ID, cityId);
        starter.putExtra(EXTRA_IS_MODIFY, isModify);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_address);
        cityName = getIntent().getStringExtra(EXTRA_CITY_NAME);
        isModify = getIntent().getBooleanExtra(EXTRA_IS_MODIFY, false);

        ListView resultList = findViewById(R.id.lv_search_result);
        adapter = new SearchResultAdapter(this, tips);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> adapter.setSelectedPosition(position));

        EditText searchInput = findViewById(R.id.et_search_address);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchTips(s.toString().trim());
            }
        });

        TextView confirmView = findViewById(R.id.tv_confirm_address);
        confirmView.setOnClickListener(v -> saveSelectedAddress());
    }

    /**
     * Asks AMap for input tips of the keyword, limited to the driver's city; only tips with a
     * location can be saved, so the others are left out.
     */
    private void searchTips(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showTips(null);
            return;
        }
        InputtipsQuery query = new InputtipsQuery(keyword, cityName);
        query.setCityLimit(!TextUtils.isEmpty(cityName));
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener((list, rCode) -> showTips(list));
        inputtips.requestInputtipsAsyn();
    }

    private void showTips(List<Tip> list) {
        tips.clear();
        if (list != null) {
            for (Tip tip : list) {
                if (tip.getPoint() != null) {
                    tips.add(tip);
                }
            }
        }
        adapter.setSelectedPosition(-1);
    }

    private void saveSelectedAddress() {
        int position = adapter.getSelectedPosition();
        if (position < 0 || position >= tips.size()) {
            return;
        }
        Tip tip = tips.get(position);
        if (isModify) {
            presenter.editAddress(tip);
        } else {
            presenter.addAddress(tip);
        }
    }

    @Override
    public void addAddressSuccess(String message) {
        finish();
    }

    @Override
    public void editAddressSuccess(String message) {
        finish();
    }

    @Override
    public void editPlaceSuccess() {
        finish();
    }
}
