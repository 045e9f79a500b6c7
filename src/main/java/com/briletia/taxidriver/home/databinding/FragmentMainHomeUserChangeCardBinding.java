/*
 * Binds the fragment_main_home_user_change_card layout, a LinearLayout root holding a CardView and
 * two TextViews. bind finds the three views by id and throws a NullPointerException naming the
 * first absent one; otherwise it builds the instance. inflate and inflateWithParent inflate the
 * layout and return bind's result, so every instance has all three views.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class FragmentMainHomeUserChangeCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView userChangeCard;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the root and the three views as given; callers reach it only through bind, which has
     * already rejected nulls.
     */
    private FragmentMainHomeUserChangeCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cvUserChange,
                                                  @NonNull TextView tvUserChangeContent, @NonNull TextView tvUserChangeTittle) {
        this.rootView = rootView;
        this.userChangeCard = cvUserChange;
        this.contentText = tvUserChangeContent;
        this.titleText = tvUserChangeTittle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks cv_user_change, then user_change_content, then user_change_title. If the card is
     * absent, the message names cv_user_change even when both texts are also absent. The root is
     * cast to LinearLayout only once all three are found.
     */
    @NonNull
    public static FragmentMainHomeUserChangeCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.cv_user_change;
            CardView cvUserChange = rootView.findViewById(id);
            if (cvUserChange == null) {
                break missingId;
            }

            id = R.id.user_change_content;
            TextView tvUserChangeContent = rootView.findViewById(id);
            if (tvUserChangeContent == null) {
                break missingId;
            }

            id = R.id.user_change_title;
            TextView tvUserChangeTittle = rootView.findViewById(id);
            if (tvUserChangeTittle == null) {
                break missingId;
            }

            return new FragmentMainHomeUserChangeCardBinding((LinearLayout) rootView, cvUserChange, tvUserChangeContent,
                    tvUserChangeTittle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent supplies only layout params to the inflater; the root is added by addView when
     * attachToParent is true and then passed through bind.
     */
    @NonNull
    public static FragmentMainHomeUserChangeCardBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_home_user_change_card, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * No parent, no attachment; the caller places the returned root.
     */
    @NonNull
    public static FragmentMainHomeUserChangeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
