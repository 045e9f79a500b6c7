/*
 * Binds the activity_grab_order_setting layout to twenty-three typed child fields plus the root.
 * The root is a ConstraintLayout holding a scroll view, a header, radio buttons, a seek bar with
 * labels, a switch, two sub-layouts and many text views. inflate builds the tree and delegates to
 * bind. bind looks each id up in a fixed order, stops at the first one it cannot find and reports
 * that id, and otherwise passes every view to the constructor in field order. Nothing is looked up
 * again after construction, so views replaced later in the tree are not reflected here.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.HeadView;

public final class GrabOrderSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, cast in bind; if the layout's root is not a ConstraintLayout, bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cbCondition1Title;

  @NonNull
  public final RadioButton cbCondition2Title;

  /**
   * Filled from the view with id cl_auto_grab, not an id matching the field name, so renaming that
   * id in the layout means editing the lookup in bind while the field keeps its name.
   */
  @NonNull
  public final ConstraintLayout clRalriRo;

  @NonNull
  public final ConstraintLayout clTimeRange;

  @NonNull
  public final HeadView headView;

  /**
   * Typed as the third-party SwitchButton class, so the layout must use that widget at
   * sb_appoint_ralriro or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton sbAppointRalriro;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Like clRalriRo, this field and tvRalriRoTitle come from ids named tv_auto_grab_desc and
   * tv_auto_grab_title.
   */
  @NonNull
  public final TextView tvRalriRoDesc;

  @NonNull
  public final TextView tvRalriRoTitle;

  /**
   * Declared as plain View, so any widget type at tv_condition_place_holder is accepted despite
   * the tv prefix; code that needs TextView methods must cast it itself.
   */
  @NonNull
  public final View tvConditionPlaceHolder;

  @NonNull
  public final TextView tvGrabConditionTitle;

  @NonNull
  public final TextView tvGrabDistance;

  @NonNull
  public final TextView tvGrabDistanceTitle;

  @NonNull
  public final TextView tvGrabTimeDesc;

  @NonNull
  public final TextView tvGrabTimeEndTitle;

  @NonNull
  public final TextView tvGrabTimeMiddleTitle;

  @NonNull
  public final TextView tvGrabTimeStartTitle;

  @NonNull
  public final TextView tvGrabTimeTitle;

  @NonNull
  public final TextView tvSeekBar1;

  @NonNull
  public final TextView tvSeekBar4;

  @NonNull
  public final TextView tvTitleSetting;

  /**
   * Also plain View, so its concrete class in the layout can change without touching this binding.
   */
  @NonNull
  public final View viewLine;

  /**
   * Parameters follow field order exactly. Many share the TextView type, so swapping two arguments
   * compiles silently and wires the wrong views; keep bind's call in step with this list.
   */
  public GrabOrderSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cbCondition1Title, @NonNull RadioButton cbCondition2Title,
      @NonNull ConstraintLayout clRalriRo, @NonNull ConstraintLayout clTimeRange,
      @NonNull HeadView headView, @NonNull SwitchButton sbAppointRalriro,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar, @NonNull TextView tvRalriRoDesc,
      @NonNull TextView tvRalriRoTitle, @NonNull View tvConditionPlaceHolder,
      @NonNull TextView tvGrabConditionTitle, @NonNull TextView tvGrabDistance,
      @NonNull TextView tvGrabDistanceTitle, @NonNull TextView tvGrabTimeDesc,
      @NonNull TextView tvGrabTimeEndTitle, @NonNull TextView tvGrabTimeMiddleTitle,
      @NonNull TextView tvGrabTimeStartTitle, @NonNull TextView tvGrabTimeTitle,
      @NonNull TextView tvSeekBar1, @NonNull TextView tvSeekBar4, @NonNull TextView tvTitleSetting,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbCondition1Title = cbCondition1Title;
    this.cbCondition2Title = cbCondition2Title;
    this.clRalriRo = clRalriRo;
    this.clTimeRange = clTimeRange;
    this.headView = headView;
    this.sbAppointRalriro = sbAppointRalriro;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvRalriRoDesc = tvRalriRoDesc;
    this.tvRalriRoTitle = tvRalriRoTitle;
    this.tvConditionPlaceHolder = tvConditionPlaceHolder;
    this.tvGrabConditionTitle = tvGrabConditionTitle;
    this.tvGrabDistance = tvGrabDistance;
    this.tvGrabDistanceTitle = tvGrabDistanceTitle;
    this.tvGrabTimeDesc = tvGrabTimeDesc;
    this.tvGrabTimeEndTitle = tvGrabTimeEndTitle;
    this.tvGrabTimeMiddleTitle = tvGrabTimeMiddleTitle;
    this.tvGrabTimeStartTitle = tvGrabTimeStartTitle;
    this.tvGrabTimeTitle = tvGrabTimeTitle;
    this.tvSeekBar1 = tvSeekBar1;
    this.tvSeekBar4 = tvSeekBar4;
    this.tvTitleSetting = tvTitleSetting;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned root is always the inflated ConstraintLayout. The
    // parent, when given, only supplies layout params unless attachToParent adds the view, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grab_order_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabOrderSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it holds the id of the first missing view.
    // The ids after it are not checked, so one run reports only one missing view.
    missingId: {
      id = R.id.cb_condition1_title;
      // findChildViewById is generic, so each assignment to a typed local inserts a cast; a view
      // of the wrong class at this id throws ClassCastException rather than reaching the
      // missing-view path.
      RadioButton cbCondition1Title = ViewBindings.findChildViewById(rootView, id);
      if (cbCondition1Title == null) {
        break missingId;
      }

      id = R.id.cb_condition2_title;
      RadioButton cbCondition2Title = ViewBindings.findChildViewById(rootView, id);
      if (cbCondition2Title == null) {
        break missingId;
      }

      id = R.id.cl_auto_grab;
      ConstraintLayout clRalriRo = ViewBindings.findChildViewById(rootView, id);
      if (clRalriRo == null) {
        break missingId;
      }

      id = R.id.cl_time_range;
      ConstraintLayout clTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (clTimeRange == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.sb_appoint_ralriro;
      SwitchButton sbAppointRalriro = ViewBindings.findChildViewById(rootView, id);
      if (sbAppointRalriro == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_grab_desc;
      TextView tvRalriRoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRalriRoDesc == null) {
        break missingId;
      }

      id = R.id.tv_auto_grab_title;
      TextView tvRalriRoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRalriRoTitle == null) {
        break missingId;
      }

      id = R.id.tv_condition_place_holder;
      View tvConditionPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_grab_condition_title;
      TextView tvGrabConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_grab_distance;
      TextView tvGrabDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabDistance == null) {
        break missingId;
      }

      id = R.id.tv_grab_distance_title;
      TextView tvGrabDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_grab_time_desc;
      TextView tvGrabTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_grab_time_end_title;
      TextView tvGrabTimeEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTimeEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_grab_time_middle_title;
      TextView tvGrabTimeMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTimeMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_grab_time_start_title;
      TextView tvGrabTimeStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTimeStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_grab_time_title;
      TextView tvGrabTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar1;
      TextView tvSeekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar1 == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar4;
      TextView tvSeekBar4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar4 == null) {
        break missingId;
      }

      id = R.id.tv_title_setting;
      TextView tvTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetting == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded, so the constructor never receives
      // null.
      return new GrabOrderSettingBinding((ConstraintLayout) rootView, cbCondition1Title,
          cbCondition2Title, clRalriRo, clTimeRange, headView, sbAppointRalriro, scrollView,
          seekBar, tvRalriRoDesc, tvRalriRoTitle, tvConditionPlaceHolder, tvGrabConditionTitle,
          tvGrabDistance, tvGrabDistanceTitle, tvGrabTimeDesc, tvGrabTimeEndTitle,
          tvGrabTimeMiddleTitle, tvGrabTimeStartTitle, tvGrabTimeTitle, tvSeekBar1, tvSeekBar4,
          tvTitleSetting, viewLine);
    }
    // Turns the int id into its full package-qualified resource name, so the message names the
    // layout entry that is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
