/*
 * Binds a screen layout with a ConstraintLayout root and fifteen required children, ranging from
 * image and text views to a ConstraintLayout Group, a FrameLayout, a StatusPlaceholder and two
 * fields typed as plain View. inflate creates the layout and routes its root through bind, the
 * single place that checks the children. bind looks each id up in a fixed order and either builds
 * the binding with all sixteen references or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.widget.StatusPlaceholder;
import com.briletia.car.driver.home.R;

public final class RecruitHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow1Iv;

  @NonNull
  public final ImageView arrow2Iv;

  @NonNull
  public final TextView categoryTv;

  /**
   * A Group is a ConstraintLayout helper that is itself a View, so it is found and stored like the
   * other children.
   */
  @NonNull
  public final Group groupNormalProblem;

  @NonNull
  public final FrameLayout headView;

  @NonNull
  public final TextView homeTab;

  @NonNull
  public final AppCompatImageView ivHomeLeft;

  @NonNull
  public final View lineMarkV;

  @NonNull
  public final TextView linkText1Tv;

  @NonNull
  public final TextView linkText2Tv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final StatusPlaceholder statusBarHolder;

  @NonNull
  public final TextView text2Tv;

  @NonNull
  public final ImageView topImageIv;

  @NonNull
  public final View viewLine;

  /**
   * Accepts references as given with no null or type check; bind is what guarantees them.
   */
  public RecruitHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow1Iv,
      @NonNull ImageView arrow2Iv, @NonNull TextView categoryTv,
      @NonNull Group groupNormalProblem, @NonNull FrameLayout headView, @NonNull TextView homeTab,
      @NonNull AppCompatImageView ivHomeLeft, @NonNull View lineMarkV,
      @NonNull TextView linkText1Tv, @NonNull TextView linkText2Tv, @NonNull TextView registerTv,
      @NonNull StatusPlaceholder statusBarHolder, @NonNull TextView text2Tv,
      @NonNull ImageView topImageIv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.arrow1Iv = arrow1Iv;
    this.arrow2Iv = arrow2Iv;
    this.categoryTv = categoryTv;
    this.groupNormalProblem = groupNormalProblem;
    this.headView = headView;
    this.homeTab = homeTab;
    this.ivHomeLeft = ivHomeLeft;
    this.lineMarkV = lineMarkV;
    this.linkText1Tv = linkText1Tv;
    this.linkText2Tv = linkText2Tv;
    this.registerTv = registerTv;
    this.statusBarHolder = statusBarHolder;
    this.text2Tv = text2Tv;
    this.topImageIv = topImageIv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is manual and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recruit_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of these lookups sets the reported id: with arrow1_iv present but both head_view
      // and view_line absent, the exception names head_view.
      id = R.id.arrow1_iv;
      ImageView arrow1Iv = ViewBindings.findChildViewById(rootView, id);
      if (arrow1Iv == null) {
        break missingId;
      }

      id = R.id.arrow2_iv;
      ImageView arrow2Iv = ViewBindings.findChildViewById(rootView, id);
      if (arrow2Iv == null) {
        break missingId;
      }

      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.group_normal_problem;
      // Assigning the generic result adds a cast to Group, so a view with this id of another class
      // throws ClassCastException rather than breaking out.
      Group groupNormalProblem = ViewBindings.findChildViewById(rootView, id);
      if (groupNormalProblem == null) {
        break missingId;
      }

      // RecruitMineBinding looks up the same id as a HeadView; each binding searches only under
      // its own root, and here the view found must be assignable to FrameLayout.
      id = R.id.head_view;
      FrameLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.home_tab;
      TextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.iv_home_left;
      AppCompatImageView ivHomeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLeft == null) {
        break missingId;
      }

      id = R.id.line_mark_v;
      // Because the declared type is View, this check guards only against the id being absent,
      // never against the view's class; the same holds for view_line below.
      View lineMarkV = ViewBindings.findChildViewById(rootView, id);
      if (lineMarkV == null) {
        break missingId;
      }

      id = R.id.link_text1_tv;
      TextView linkText1Tv = ViewBindings.findChildViewById(rootView, id);
      if (linkText1Tv == null) {
        break missingId;
      }

      id = R.id.link_text2_tv;
      TextView linkText2Tv = ViewBindings.findChildViewById(rootView, id);
      if (linkText2Tv == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      // The view with this id must be the imported StatusPlaceholder class, or the assignment cast
      // throws ClassCastException.
      StatusPlaceholder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      TextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.top_image_iv;
      ImageView topImageIv = ViewBindings.findChildViewById(rootView, id);
      if (topImageIv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast is deferred until all fifteen children are found, so missing children are
      // reported before a wrong root type.
      return new RecruitHomeBinding((ConstraintLayout) rootView, arrow1Iv, arrow2Iv, categoryTv,
          groupNormalProblem, headView, homeTab, ivHomeLeft, lineMarkV, linkText1Tv, linkText2Tv,
          registerTv, statusBarHolder, text2Tv, topImageIv, viewLine);
    }
    // Maps the failing id to its resource name for the message; id still holds the value assigned
    // just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
