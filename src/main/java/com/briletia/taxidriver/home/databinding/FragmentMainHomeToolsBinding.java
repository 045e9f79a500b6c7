/*
 * Binds the fragment_main_home_tools layout: a LinearLayout root plus one ImageView, seven
 * LinearLayouts and one TaxiUpgradeAudioView, each reached by its resource id. bind checks the ids
 * one after another and throws a NullPointerException naming the first absent one. When all are
 * present, it hands them to the private constructor. inflate and inflateWithParent both end in
 * bind, so an instance is only built with every view present.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.activity.TaxiUpgradeAudioView;

public final class FragmentMainHomeToolsBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; bind casts the view it receives
     * to LinearLayout only after all nine lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView monkeyCodeIcon;

    @NonNull
    public final LinearLayout callCenterLayout;

    @NonNull
    public final LinearLayout driverPaymentLayout;

    @NonNull
    public final LinearLayout driverStudyLayout;

    @NonNull
    public final LinearLayout recommendDriverLayout;

    @NonNull
    public final LinearLayout recommendUserLayout;

    @NonNull
    public final LinearLayout taxiUpgradeLayout;

    @NonNull
    public final LinearLayout wholeToolsLayout;

    /**
     * The constructor parameter feeding this field is named tvaAudioView, while bind's local is
     * tvaTaxiAudioView; both hold the view found under R.id.taxi_upgrade_audio_view.
     */
    @NonNull
    public final TaxiUpgradeAudioView taxiUpgradeAudio;

    /**
     * Assigns its ten arguments to the fields in order and does no checking, relying on bind to
     * have rejected nulls. Seven LinearLayout parameters sit in a row, so a reordering at the call
     * site would compile and silently swap views.
     */
    private FragmentMainHomeToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMonkeyCode,
                                         @NonNull LinearLayout llCallCenter, @NonNull LinearLayout llDriverPayment,
                                         @NonNull LinearLayout llDriverStudy, @NonNull LinearLayout llRecommendDriver,
                                         @NonNull LinearLayout llRecommendUser, @NonNull LinearLayout llTaxiUpgrade,
                                         @NonNull LinearLayout llWholeTools, @NonNull TaxiUpgradeAudioView tvaAudioView) {
        this.rootView = rootView;
        this.monkeyCodeIcon = ivMonkeyCode;
        this.callCenterLayout = llCallCenter;
        this.driverPaymentLayout = llDriverPayment;
        this.driverStudyLayout = llDriverStudy;
        this.recommendDriverLayout = llRecommendDriver;
        this.recommendUserLayout = llRecommendUser;
        this.taxiUpgradeLayout = llTaxiUpgrade;
        this.wholeToolsLayout = llWholeTools;
        this.taxiUpgradeAudio = tvaAudioView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up nine ids in the order written below, and only the first absent one is reported
     * because the block is left at once. A layout lacking both ll_driver_study and ll_taxi_upgrade
     * yields a message naming ll_driver_study, and ll_taxi_upgrade is never queried.
     */
    @NonNull
    public static FragmentMainHomeToolsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.iv_monkey_code;
            ImageView ivMonkeyCode = rootView.findViewById(id);
            if (ivMonkeyCode == null) {
                break missingId;
            }

            id = R.id.ll_call_center;
            LinearLayout llCallCenter = rootView.findViewById(id);
            if (llCallCenter == null) {
                break missingId;
            }

            id = R.id.ll_driver_payment;
            LinearLayout llDriverPayment = rootView.findViewById(id);
            if (llDriverPayment == null) {
                break missingId;
            }

            id = R.id.ll_driver_study;
            LinearLayout llDriverStudy = rootView.findViewById(id);
            if (llDriverStudy == null) {
                break missingId;
            }

            id = R.id.ll_recommend_driver;
            LinearLayout llRecommendDriver = rootView.findViewById(id);
            if (llRecommendDriver == null) {
                break missingId;
            }

            id = R.id.ll_recommend_user;
            LinearLayout llRecommendUser = rootView.findViewById(id);
            if (llRecommendUser == null) {
                break missingId;
            }

            id = R.id.ll_taxi_upgrade;
            LinearLayout llTaxiUpgrade = rootView.findViewById(id);
            if (llTaxiUpgrade == null) {
                break missingId;
            }

            id = R.id.ll_whole_tools;
            LinearLayout llWholeTools = rootView.findViewById(id);
            if (llWholeTools == null) {
                break missingId;
            }

            id = R.id.taxi_upgrade_audio_view;
            // The lookup result is assigned to a TaxiUpgradeAudioView, so the view with this id
            // must be that class or a subclass; otherwise the assignment throws ClassCastException
            // instead of reaching the null check.
            TaxiUpgradeAudioView tvaTaxiAudioView = rootView.findViewById(id);
            if (tvaTaxiAudioView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here; a root of another type throws
            // ClassCastException after all lookups have passed.
            return new FragmentMainHomeToolsBinding((LinearLayout) rootView, ivMonkeyCode, llCallCenter,
                    llDriverPayment, llDriverStudy, llRecommendDriver, llRecommendUser,
                    llTaxiUpgrade, llWholeTools, tvaTaxiAudioView);
        }
        // Reached only through break missingId; it builds the resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached, so parent gives only layout params, and attaches the root by addView when
     * attachToParent is true before binding it.
     */
    @NonNull
    public static FragmentMainHomeToolsBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_home_tools, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Same as inflateWithParent with no parent and no attachment.
     */
    @NonNull
    public static FragmentMainHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
