/*
 * Binds the view_achievements_year layout: three year text views and two plain views named as
 * lines, under a LinearLayout root. inflate builds the tree and passes its root to bind, which
 * fetches each child by id. bind fails on the first missing child with its resource name, and
 * otherwise stores all five in the binding for callers to read.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class ViewAchievementsYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView beforeLastYearText;

  @NonNull
  public final TextView currentYearText;

  @NonNull
  public final TextView lastYearText;

  /**
   * Typed as a plain View, so bind makes no cast and any widget type under view_line1 satisfies
   * it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private ViewAchievementsYearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBeforeLastYear, @NonNull TextView tvCurrentYear,
      @NonNull TextView tvLastYear, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.root = rootView;
    this.beforeLastYearText = tvBeforeLastYear;
    this.currentYearText = tvCurrentYear;
    this.lastYearText = tvLastYear;
    this.line1 = viewLine1;
    this.line2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAchievementsYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAchievementsYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held back so the returned view is the layout root that bind expects; parent only
    // supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_achievements_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAchievementsYearBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with tv_current_year and view_line2 both
      // absent, the break leaves id at tv_current_year.
      id = R.id.tv_before_last_year;
      TextView tvBeforeLastYear = (TextView) rootView.findViewById(id);
      if (tvBeforeLastYear == null) {
        break missingId;
      }

      id = R.id.tv_current_year;
      TextView tvCurrentYear = (TextView) rootView.findViewById(id);
      if (tvCurrentYear == null) {
        break missingId;
      }

      id = R.id.tv_last_year;
      TextView tvLastYear = (TextView) rootView.findViewById(id);
      if (tvLastYear == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a LinearLayout; any other type fails
      // with ClassCastException rather than the missing-view message.
      return new ViewAchievementsYearBinding((LinearLayout) rootView, tvBeforeLastYear,
          tvCurrentYear, tvLastYear, viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
