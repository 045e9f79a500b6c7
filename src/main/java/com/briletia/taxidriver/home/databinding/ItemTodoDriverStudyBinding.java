/*
 * View binding for the driver study item: a ConstraintLayout root holding a button and a title
 * TextView. bind checks both children by id, in order, and throws naming the first one missing.
 * The inflate overloads build the layout and pass it to bind. The root is exposed both through
 * getRoot and as studyLayout.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

@SuppressWarnings("ConstantConditions")
public final class ItemTodoDriverStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton goStudyButton;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout studyLayout;

  @NonNull
  public final TextView studyTitle;

  private ItemTodoDriverStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton goStudyButton, @NonNull ConstraintLayout studyLayout,
      @NonNull TextView studyTitle) {
    this.rootView = rootView;
    this.goStudyButton = goStudyButton;
    this.studyLayout = studyLayout;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoDriverStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoDriverStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item's root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_todo_driver_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoDriverStudyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked before the root is cast. A missing button therefore gives the
      // id-naming exception even if the root has the wrong type, while a wrong root type with the
      // button present throws ClassCastException.
      id = R.id.btn_go_study;
      AppCompatButton goStudyButton = rootView.findViewById(id);
      if (goStudyButton == null) {
        break missingId;
      }

      ConstraintLayout studyLayout = (ConstraintLayout) rootView;

      id = R.id.tv_study_title;
      TextView studyTitle = rootView.findViewById(id);
      if (studyTitle == null) {
        break missingId;
      }

      // The constructor takes button, layout, title in that order; keep this call in step if views
      // are added.
      return new ItemTodoDriverStudyBinding((ConstraintLayout) rootView, goStudyButton, studyLayout,
          studyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
