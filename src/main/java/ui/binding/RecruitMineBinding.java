/*
 * Binds a screen layout with a ConstraintLayout root and nine required children, including a
 * HeadView, a RoundedImageView, a nested ConstraintLayout and a RecyclerView. inflate creates the
 * layout and funnels its root into bind, which resolves the children in a fixed order and returns
 * a binding holding all ten references, or throws naming the first id it cannot find. Fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.roundview.RoundedImageView;

public final class RecruitMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final LinearLayout infoLv;

  @NonNull
  public final TextView personalInformationTv;

  @NonNull
  public final RoundedImageView headerImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RecyclerView functionRv;

  @NonNull
  public final TextView thirdInformationTv;

  @NonNull
  public final TextView nameTv;

  /**
   * No validation happens here; instances from bind or inflate are the ones whose references are
   * all present and correctly typed.
   */
  public RecruitMineBinding(@NonNull ConstraintLayout rootView, @NonNull HeadView headView,
      @NonNull TextView logoutTv, @NonNull LinearLayout infoLv,
      @NonNull TextView personalInformationTv, @NonNull RoundedImageView headerImage,
      @NonNull ConstraintLayout infoLayout, @NonNull RecyclerView functionRv,
      @NonNull TextView thirdInformationTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.headView = headView;
    this.logoutTv = logoutTv;
    this.infoLv = infoLv;
    this.personalInformationTv = personalInformationTv;
    this.headerImage = headerImage;
    this.infoLayout = infoLayout;
    this.functionRv = functionRv;
    this.thirdInformationTv = thirdInformationTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params suited to that parent; the
    // addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recruit_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // RecruitHomeBinding uses head_view as a FrameLayout; here the view found under this root
      // must be a HeadView, or the assignment cast throws ClassCastException.
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.lv_information;
      LinearLayout infoLv = ViewBindings.findChildViewById(rootView, id);
      if (infoLv == null) {
        break missingId;
      }

      id = R.id.personal_information_list;
      TextView personalInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTv == null) {
        break missingId;
      }

      id = R.id.riv_header;
      RoundedImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // Lookup order determines the reported id: if only rl_info and tv_name are absent, the
      // exception names rl_info.
      id = R.id.rl_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView functionRv = ViewBindings.findChildViewById(rootView, id);
      if (functionRv == null) {
        break missingId;
      }

      id = R.id.third_information_list;
      TextView thirdInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdInformationTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child resolves, so missing children
      // are reported ahead of a wrong root type.
      return new RecruitMineBinding((ConstraintLayout) rootView, headView, logoutTv, infoLv,
          personalInformationTv, headerImage, infoLayout, functionRv, thirdInformationTv,
          nameTv);
    }
    // getResourceName turns the int id into its resource name so the message identifies which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
