package com.briletia.adriver.module.authorize.video;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;

/**
 * Presenter of SelmeRiaActivity. The page only shows the steps and moves on to the verifying page,
 * so the presenter ties the activity to the presenter lifecycle and holds the repository its
 * injector gives it.
 */
public class SelmeRiaPresenter extends BasePresenter<SelmeRiaActivity> {

    public final UserRepository userRepository;

    public SelmeRiaPresenter(SelmeRiaActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }
}
