/*
 * Hosts a ViewPager of three NewOrderListFragment pages tied to an XTabLayout, opening on the page
 * index passed as the "order_type" intent extra. onCreate reads that extra into orderType before
 * initView wires the adapter, the tab strip and the starting page. Activity results and permission
 * results are passed on to each fragment in the support fragment manager and then to
 * PermissionHelper, so a request started by a page still reaches it.
 */
package com.briletia.car.driver.order.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.briletia.base.BaseActivity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.TLogExtKt;

import java.util.List;

@Route(path = "/order_group/list")
public class OrderListActivity extends BaseActivity {

    /**
     * Index of the page shown first; 0 when the intent has no extras or no "order_type" key.
     * ViewPager clamps an out-of-range value, so 5 would open the last page.
     */
    private int orderType;

    /**
     * Sets both the page count through getCount and the tab labels through getPageTitle, while
     * getItem builds only positions 0 to 2, so this array and getItem must change together.
     */
    private String[] titles = new String[]{"全部订单", "待支付", "已取消"};

    private ViewPager viewPager;
    private XTabLayout tabLayout;

    /**
     * Each position gets a NewOrderListFragment built with that same index. FragmentPagerAdapter
     * calls getItem only when it has no fragment for a position yet, and keeps the instance after
     * that.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return NewOrderListFragment.newInstance(0);
            } else if (position == 1) {
                return NewOrderListFragment.newInstance(1);
            } else if (position == 2) {
                return NewOrderListFragment.newInstance(2);
            }
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        if (null != getIntent() && getIntent().getExtras() != null) {
            orderType = getIntent().getExtras().getInt("order_type", 0);
        } else {
            orderType = 0;
        }
        initView();
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.xTablayout);
        // The adapter must be set before setupWithViewPager, which reads its page titles to build
        // the tabs.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        // fixed tab mode, fill gravity
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(0);
        // Runs after setAdapter so the requested page exists to select.
        viewPager.setCurrentItem(orderType);
        // A limit of 3 covers every neighbour of any of the 3 pages, so no page is torn down while
        // switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLogExtKt.log("requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        // Only fragments attached directly to this manager are reached here, which are the pager
        // pages; the null check skips empty slots.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (null != fragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Called after the fragments so the helper sees the same result once they have handled it.
        PermissionHelper.getInstance(this, null).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (null != fragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        PermissionHelper.getInstance(this, null).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
