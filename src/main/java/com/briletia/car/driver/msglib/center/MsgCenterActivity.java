package com.briletia.car.driver.msglib.center;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.msglib.databinding.ActivityMsgCenterBinding;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.route.TIMRouteService;

/**
 * Message center (/message/msg_center): one tab of MsgCenterFragment for each message type.
 */
@Route(path = "/message/msg_center")
public class MsgCenterActivity extends BaseDaggerV1Activity {

    public static final int[] TYPES = {MsgCenterFragment.TYPE_ORDER, MsgCenterFragment.TYPE_REWARD,
            MsgCenterFragment.TYPE_PROTOCOL, MsgCenterFragment.TYPE_OTHER};
    public static final String[] TITLES = {"\u8ba2\u5355", "\u5956\u52b1", "\u534f\u8bae", "\u5176\u4ed6"};

    public ActivityMsgCenterBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setOnLeftClickListener(v -> finish());
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return MsgCenterFragment.Companion.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        binding.xTabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * A notice list marked messages as read: the unread count shown on the home screen is
     * queried again.
     */
    public void updateNoticeUnreadNum() {
        ARouter.getInstance().navigation(TIMRouteService.class).refreshUnreadCount();
    }
}
