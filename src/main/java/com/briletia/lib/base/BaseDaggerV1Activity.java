package com.briletia.lib.base;

import com.briletia.base.dagger.BaseDaggerActivity;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Inject;

/**
 * 注入 AndroidInjector 与用户仓库的 Activity 基类
 */
public abstract class BaseDaggerV1Activity extends BaseDaggerActivity {

    @Inject
    public UserRepository mUserRepository;

    public UserRepository getUserRepository() {
        return mUserRepository;
    }
}
