package com.briletia.lib.base;

import com.briletia.lib.data.user.UserRepository;

/**
 * 注入 BaseDaggerV1Activity 的用户仓库（同 BaseDaggerV1Activity_MembersInjector）
 */
public final class BaseActivityInjector {

  private BaseActivityInjector() {
  }

  public static void injectMUserRepository(BaseDaggerV1Activity instance, UserRepository mUserRepository) {
    BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, mUserRepository);
  }
}
