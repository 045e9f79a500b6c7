/*
 * Binds the achievements screen layout to typed view references. bind looks up four required
 * children under a ConstraintLayout root by id, and both inflate overloads inflate
 * activity_achievements and pass its root to bind. The resulting object holds the root plus the
 * head view, watermark image, tab strip and pager, and getRoot hands back the root to be used as
 * the screen's content.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;

public final class ActivityAchievementsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageView ivWatermarkBg;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final ViewPager viewpager;

    private ActivityAchievementsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull HeadView headView,
                                        @NonNull ImageView ivWatermarkBg,
                                        @NonNull TabLayout tablayout,
                                        @NonNull ViewPager viewpager
    ) {
        this.root = rootView;
        this.headView = headView;
        this.ivWatermarkBg = ivWatermarkBg;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityAchievementsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before calling findViewById. When a view is absent, the
        // break leaves the block with id naming the first missing one, and control falls through
        // to the throw instead of reaching the constructor.
        missingId:
        {
            id = R.id.head_view;
            HeadView headView = rootView.findViewById(id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.iv_watermark_bg;
            ImageView ivWatermarkBg = rootView.findViewById(id);
            if (ivWatermarkBg == null) {
                break missingId;
            }

            id = R.id.tablayout;
            TabLayout tablayout = rootView.findViewById(id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other root type fails this cast with
            // a ClassCastException.
            return new ActivityAchievementsBinding((ConstraintLayout) rootView, headView, ivWatermarkBg, tablayout, viewpager
            );
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view by its resource entry rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, because LayoutInflater would then return the parent
        // rather than the new view. The root is added by hand only when asked, so bind always
        // receives the inflated layout root.
        View root = inflater.inflate(R.layout.activity_achievements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
