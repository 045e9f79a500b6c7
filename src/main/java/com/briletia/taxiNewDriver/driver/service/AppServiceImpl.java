/*
 * Implements the app-level service that other modules reach through the ARouter path on the class.
 * Two methods show dialog fragments on a given FragmentManager, and one starts the home-screen
 * popup check when the fragment is the home fragment. It keeps no fields, so each call stands
 * alone and no call order is needed.
 */
package com.briletia.taxiNewDriver.driver.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.service.IAppService;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.taxiNewDriver.driver.module.home.PopWindowPriorityController;
import com.briletia.taxiNewDriver.driver.module.mine.setting.detect.ZalvoViaDialogFragment;
import com.briletia.taxiNewDriver.driver.module.web.share.team.TeamShareDialogFragment;
import com.briletia.taxidriver.home.activity.HomeFragmentNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@Route(path = "/app/service")
public class AppServiceImpl implements IAppService {

    /**
     * Nothing is set up here, so init may run before or after the other calls.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void showZalvoViaDialog(@NonNull FragmentManager fragmentManager) {
        ZalvoViaDialogFragment dialogFragment = ZalvoViaDialogFragment.newInstance();
        // The dialog class's simple name serves as the fragment tag, so the shown dialog can be
        // found again with findFragmentByTag.
        String fragmentName = ZalvoViaDialogFragment.class.getSimpleName();
        dialogFragment.show(fragmentManager, fragmentName);
    }

    @Override
    public void showTeamShareDialog(@NonNull @NotNull FragmentManager fragmentManager) {
        TeamShareDialogFragment dialogFragment = TeamShareDialogFragment.newInstance();
        String fragmentName = TeamShareDialogFragment.class.getSimpleName();
        dialogFragment.show(fragmentManager, fragmentName);
    }

    @Override
    public void checkHomePopWindows(UserRepository repository, AppCompatActivity activity, Fragment fragment, Function0<Unit> nextCall) {
        // Any other fragment type is ignored, and in that case nextCall is not invoked here.
        if(fragment instanceof HomeFragmentNew){
            PopWindowPriorityController priorityController = new PopWindowPriorityController(repository,activity,(HomeFragmentNew)fragment,nextCall);
            // A new controller is built on each call and started with its app-update check.
            priorityController.checkAppUpdate();
        }
    }
}
