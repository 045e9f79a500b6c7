/*
 * Binds the fragment_online_indicator layout: a FrameLayout root and 29 views below it, namely
 * three containers, three ProgressBars and 23 text views, two of which are typed
 * AppCompatTextView. The inflate overloads build the tree and pass its root to bind. bind looks up
 * every view by id in a fixed order and only then constructs the object. The first lookup that
 * returns null stops binding and raises a NullPointerException naming that id, so a partly bound
 * object is never produced. Fields are final and are set once, in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class FragmentOnlineIndicatorBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received; getRoot hands back this same view.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The three container fields, one each of ConstraintLayout, LinearLayout and RelativeLayout,
   * need views of those types or their subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clRestDataLayout;

  @NonNull
  public final LinearLayout incomeLayout;

  /**
   * All three process fields, including processTotalServiceTimeTitle, are typed ProgressBar, so
   * each id must point at a ProgressBar whatever the name suggests.
   */
  @NonNull
  public final ProgressBar processBillingTime;

  @NonNull
  public final ProgressBar processTotalServiceTimeTitle;

  @NonNull
  public final ProgressBar processWeekBillingTime;

  /**
   * rl_rest_rule_tips and tv_rest_rule_tips are separate ids and both are required; a layout with
   * only one of them cannot be bound.
   */
  @NonNull
  public final RelativeLayout rlRestRuleTips;

  @NonNull
  public final TextView tvAppointmentFinish;

  @NonNull
  public final TextView tvAppointmentToday;

  /**
   * Typed AppCompatTextView, narrower than the TextView fields around it, so a plain TextView
   * under tv_arrival_today makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvArrivalToday;

  @NonNull
  public final TextView tvBillingTime;

  @NonNull
  public final TextView tvBillingTimeDefault;

  @NonNull
  public final TextView tvBillingTimeHint;

  @NonNull
  public final TextView tvBillingWeekBillingHint;

  @NonNull
  public final TextView tvCashToday;

  @NonNull
  public final TextView tvFinishOrder;

  @NonNull
  public final TextView tvIncomeToday;

  @NonNull
  public final TextView tvOrderToday;

  @NonNull
  public final TextView tvPeakTime;

  @NonNull
  public final TextView tvRestRuleTips;

  @NonNull
  public final TextView tvRevenue;

  @NonNull
  public final TextView tvRunningToday;

  @NonNull
  public final TextView tvServiceTimeHint;

  /**
   * tv_statistics_time is also looked up by the taxi indicator binding; each bind searches only
   * below the root it is given, so neither sees the other's view.
   */
  @NonNull
  public final TextView tvStatisticsTime;

  @NonNull
  public final TextView tvTotalServiceTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvWeekBillingTime;

  @NonNull
  public final TextView tvWeekBillingTimeDefault;

  /**
   * The second AppCompatTextView field; the same type rule as tvArrivalToday applies to
   * tv_work_mileage.
   */
  @NonNull
  public final AppCompatTextView tvWorkMileage;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Stores the 30 views as given, without lookups or checks; nothing here ties them to rootView,
   * and bind is where that is ensured.
   */
  public FragmentOnlineIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRestDataLayout, @NonNull LinearLayout incomeLayout,
      @NonNull ProgressBar processBillingTime, @NonNull ProgressBar processTotalServiceTimeTitle,
      @NonNull ProgressBar processWeekBillingTime, @NonNull RelativeLayout rlRestRuleTips,
      @NonNull TextView tvAppointmentFinish, @NonNull TextView tvAppointmentToday,
      @NonNull AppCompatTextView tvArrivalToday, @NonNull TextView tvBillingTime,
      @NonNull TextView tvBillingTimeDefault, @NonNull TextView tvBillingTimeHint,
      @NonNull TextView tvBillingWeekBillingHint, @NonNull TextView tvCashToday,
      @NonNull TextView tvFinishOrder, @NonNull TextView tvIncomeToday,
      @NonNull TextView tvOrderToday, @NonNull TextView tvPeakTime,
      @NonNull TextView tvRestRuleTips, @NonNull TextView tvRevenue,
      @NonNull TextView tvRunningToday, @NonNull TextView tvServiceTimeHint,
      @NonNull TextView tvStatisticsTime, @NonNull TextView tvTotalServiceTime,
      @NonNull TextView tvTotalTime, @NonNull TextView tvWeekBillingTime,
      @NonNull TextView tvWeekBillingTimeDefault, @NonNull AppCompatTextView tvWorkMileage,
      @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.clRestDataLayout = clRestDataLayout;
    this.incomeLayout = incomeLayout;
    this.processBillingTime = processBillingTime;
    this.processTotalServiceTimeTitle = processTotalServiceTimeTitle;
    this.processWeekBillingTime = processWeekBillingTime;
    this.rlRestRuleTips = rlRestRuleTips;
    this.tvAppointmentFinish = tvAppointmentFinish;
    this.tvAppointmentToday = tvAppointmentToday;
    this.tvArrivalToday = tvArrivalToday;
    this.tvBillingTime = tvBillingTime;
    this.tvBillingTimeDefault = tvBillingTimeDefault;
    this.tvBillingTimeHint = tvBillingTimeHint;
    this.tvBillingWeekBillingHint = tvBillingWeekBillingHint;
    this.tvCashToday = tvCashToday;
    this.tvFinishOrder = tvFinishOrder;
    this.tvIncomeToday = tvIncomeToday;
    this.tvOrderToday = tvOrderToday;
    this.tvPeakTime = tvPeakTime;
    this.tvRestRuleTips = tvRestRuleTips;
    this.tvRevenue = tvRevenue;
    this.tvRunningToday = tvRunningToday;
    this.tvServiceTimeHint = tvServiceTimeHint;
    this.tvStatisticsTime = tvStatisticsTime;
    this.tvTotalServiceTime = tvTotalServiceTime;
    this.tvTotalTime = tvTotalTime;
    this.tvWeekBillingTime = tvWeekBillingTime;
    this.tvWeekBillingTimeDefault = tvWeekBillingTimeDefault;
    this.tvWorkMileage = tvWorkMileage;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent, so its layout_ attributes
    // wait until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_online_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so attaching does not change which
    // views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineIndicatorBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.cl_rest_data_layout;
      // Lookups follow field order, cl_rest_data_layout first and tv_work_time last; if
      // tv_peak_time and tv_revenue are both missing, tv_peak_time is reported because it is tried
      // first.
      ConstraintLayout clRestDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRestDataLayout == null) {
        break missingId;
      }

      id = R.id.income_layout;
      LinearLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.process_billing_time;
      // findChildViewById is generic, so the cast to ProgressBar happens at this assignment; a
      // wrong view class fails here with ClassCastException rather than through the null check.
      ProgressBar processBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (processBillingTime == null) {
        break missingId;
      }

      id = R.id.process_total_service_time_title;
      ProgressBar processTotalServiceTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (processTotalServiceTimeTitle == null) {
        break missingId;
      }

      id = R.id.process_week_billing_time;
      ProgressBar processWeekBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (processWeekBillingTime == null) {
        break missingId;
      }

      id = R.id.rl_rest_rule_tips;
      RelativeLayout rlRestRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (rlRestRuleTips == null) {
        break missingId;
      }

      id = R.id.tv_appointment_finish;
      TextView tvAppointmentFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentFinish == null) {
        break missingId;
      }

      id = R.id.tv_appointment_today;
      TextView tvAppointmentToday = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentToday == null) {
        break missingId;
      }

      id = R.id.tv_arrival_today;
      // A TextView that is not an AppCompatTextView passes the lookup under tv_arrival_today but
      // fails this assignment with ClassCastException.
      AppCompatTextView tvArrivalToday = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalToday == null) {
        break missingId;
      }

      id = R.id.tv_billing_time;
      TextView tvBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTime == null) {
        break missingId;
      }

      id = R.id.tv_billing_time_default;
      TextView tvBillingTimeDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTimeDefault == null) {
        break missingId;
      }

      id = R.id.tv_billing_time_hint;
      TextView tvBillingTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_billing_week_billing_hint;
      TextView tvBillingWeekBillingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingWeekBillingHint == null) {
        break missingId;
      }

      id = R.id.tv_cash_today;
      TextView tvCashToday = ViewBindings.findChildViewById(rootView, id);
      if (tvCashToday == null) {
        break missingId;
      }

      id = R.id.tv_finish_order;
      TextView tvFinishOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishOrder == null) {
        break missingId;
      }

      id = R.id.tv_income_today;
      TextView tvIncomeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeToday == null) {
        break missingId;
      }

      id = R.id.tv_order_today;
      TextView tvOrderToday = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderToday == null) {
        break missingId;
      }

      id = R.id.tv_peak_time;
      TextView tvPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakTime == null) {
        break missingId;
      }

      id = R.id.tv_rest_rule_tips;
      // tv_rest_rule_tips is searched from rootView, not from inside rl_rest_rule_tips found
      // earlier, so it does not have to sit in that container.
      TextView tvRestRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRestRuleTips == null) {
        break missingId;
      }

      id = R.id.tv_revenue;
      TextView tvRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenue == null) {
        break missingId;
      }

      id = R.id.tv_running_today;
      TextView tvRunningToday = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningToday == null) {
        break missingId;
      }

      id = R.id.tv_service_time_hint;
      TextView tvServiceTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_statistics_time;
      TextView tvStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTime == null) {
        break missingId;
      }

      id = R.id.tv_total_service_time;
      TextView tvTotalServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_week_billing_time;
      TextView tvWeekBillingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekBillingTime == null) {
        break missingId;
      }

      id = R.id.tv_week_billing_time_default;
      TextView tvWeekBillingTimeDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekBillingTimeDefault == null) {
        break missingId;
      }

      id = R.id.tv_work_mileage;
      AppCompatTextView tvWorkMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMileage == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      // This is the last lookup; reaching the return below means all 29 ids were found with the
      // expected types.
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only check on the top view; another root type throws
      // ClassCastException after all lookups have passed.
      return new FragmentOnlineIndicatorBinding((FrameLayout) rootView, clRestDataLayout,
          incomeLayout, processBillingTime, processTotalServiceTimeTitle, processWeekBillingTime,
          rlRestRuleTips, tvAppointmentFinish, tvAppointmentToday, tvArrivalToday, tvBillingTime,
          tvBillingTimeDefault, tvBillingTimeHint, tvBillingWeekBillingHint, tvCashToday,
          tvFinishOrder, tvIncomeToday, tvOrderToday, tvPeakTime, tvRestRuleTips, tvRevenue,
          tvRunningToday, tvServiceTimeHint, tvStatisticsTime, tvTotalServiceTime, tvTotalTime,
          tvWeekBillingTime, tvWeekBillingTimeDefault, tvWorkMileage, tvWorkTime);
    }
    // id still holds the id of the failed lookup, for example R.id.tv_work_time when only that
    // view is missing, which getResourceName turns into a package:id/tv_work_time string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a missing view; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
