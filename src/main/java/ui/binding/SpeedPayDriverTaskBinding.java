/*
 * Holds typed references to thirteen child views of a pay-task layout that is inflated straight
 * into a caller-supplied parent: twelve TextViews and one LinearLayout. inflate attaches the
 * layout's views to the parent and passes the parent to bind, so the parent becomes the binding's
 * root. bind resolves each id in field order and stops at the first one that cannot be found. It
 * then throws an exception carrying that id's resource name. Callers read and update the views
 * through the public final fields, which never change after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class SpeedPayDriverTaskBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Day, hour, minute and second values each have their own TextView, and day, hour and minute
   * also have a separate unit view; the second has no unit view among these fields.
   */
  @NonNull
  public final TextView speedPayAbortDay;

  @NonNull
  public final TextView speedPayAbortDayUnit;

  @NonNull
  public final TextView speedPayAbortHour;

  @NonNull
  public final TextView speedPayAbortHourUnit;

  @NonNull
  public final TextView speedPayAbortMinute;

  @NonNull
  public final TextView speedPayAbortMinuteUnit;

  @NonNull
  public final TextView speedPayAbortSecond;

  @NonNull
  public final TextView speedPayActivityTime;

  @NonNull
  public final TextView speedPayAmount;

  @NonNull
  public final TextView speedPayCount;

  /**
   * The only reference that is not a TextView; bind assigns it to a LinearLayout local, so the
   * view with this id must be a LinearLayout or a subclass, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout speedPayMoney;

  @NonNull
  public final TextView speedPayTitle;

  @NonNull
  public final TextView speedPayWalletPromote;

  /**
   * Stores the root plus thirteen child references without checking them beyond the annotations;
   * bind is the usual way to get an instance, since it guarantees every argument was found.
   */
  public SpeedPayDriverTaskBinding(@NonNull View rootView, @NonNull TextView speedPayAbortDay,
      @NonNull TextView speedPayAbortDayUnit, @NonNull TextView speedPayAbortHour,
      @NonNull TextView speedPayAbortHourUnit, @NonNull TextView speedPayAbortMinute,
      @NonNull TextView speedPayAbortMinuteUnit, @NonNull TextView speedPayAbortSecond,
      @NonNull TextView speedPayActivityTime, @NonNull TextView speedPayAmount,
      @NonNull TextView speedPayCount, @NonNull LinearLayout speedPayMoney,
      @NonNull TextView speedPayTitle, @NonNull TextView speedPayWalletPromote) {
    this.rootView = rootView;
    this.speedPayAbortDay = speedPayAbortDay;
    this.speedPayAbortDayUnit = speedPayAbortDayUnit;
    this.speedPayAbortHour = speedPayAbortHour;
    this.speedPayAbortHourUnit = speedPayAbortHourUnit;
    this.speedPayAbortMinute = speedPayAbortMinute;
    this.speedPayAbortMinuteUnit = speedPayAbortMinuteUnit;
    this.speedPayAbortSecond = speedPayAbortSecond;
    this.speedPayActivityTime = speedPayActivityTime;
    this.speedPayAmount = speedPayAmount;
    this.speedPayCount = speedPayCount;
    this.speedPayMoney = speedPayMoney;
    this.speedPayTitle = speedPayTitle;
    this.speedPayWalletPromote = speedPayWalletPromote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedPayDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout's views to parent; the
    // returned view is parent itself and is discarded.
    inflater.inflate(R.layout.view_type_speed_pay_driver_task, parent);
    // The search runs over parent, so getRoot later returns the container the caller passed in,
    // not a new view.
    return bind(parent);
  }

  @NonNull
  public static SpeedPayDriverTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Thirteen lookups follow in field order; if speed_pay_abort_day and speed_pay_title were
      // both absent, the error would name speed_pay_abort_day because it is checked first.
      id = R.id.speed_pay_abort_day;
      TextView speedPayAbortDay = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortDay == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_day_unit;
      TextView speedPayAbortDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortDayUnit == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_hour;
      TextView speedPayAbortHour = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortHour == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_hour_unit;
      TextView speedPayAbortHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortHourUnit == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_minute;
      TextView speedPayAbortMinute = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortMinute == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_minute_unit;
      TextView speedPayAbortMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortMinuteUnit == null) {
        break missingId;
      }

      id = R.id.speed_pay_abort_second;
      TextView speedPayAbortSecond = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAbortSecond == null) {
        break missingId;
      }

      id = R.id.speed_pay_activity_time;
      TextView speedPayActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (speedPayActivityTime == null) {
        break missingId;
      }

      id = R.id.speed_pay_amount;
      TextView speedPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (speedPayAmount == null) {
        break missingId;
      }

      id = R.id.speed_pay_count;
      TextView speedPayCount = ViewBindings.findChildViewById(rootView, id);
      if (speedPayCount == null) {
        break missingId;
      }

      id = R.id.speed_pay_money;
      LinearLayout speedPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (speedPayMoney == null) {
        break missingId;
      }

      id = R.id.speed_pay_title;
      TextView speedPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedPayTitle == null) {
        break missingId;
      }

      id = R.id.speed_pay_wallet_promote;
      TextView speedPayWalletPromote = ViewBindings.findChildViewById(rootView, id);
      if (speedPayWalletPromote == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the arguments must keep the constructor's
      // order, and since most share the type TextView, a swapped pair would compile without
      // complaint.
      return new SpeedPayDriverTaskBinding(rootView, speedPayAbortDay, speedPayAbortDayUnit,
          speedPayAbortHour, speedPayAbortHourUnit, speedPayAbortMinute, speedPayAbortMinuteUnit,
          speedPayAbortSecond, speedPayActivityTime, speedPayAmount, speedPayCount, speedPayMoney,
          speedPayTitle, speedPayWalletPromote);
    }
    // The full resource name, in package:id/entry form, is appended to the message, e.g. Missing
    // required view with ID: <package>:id/speed_pay_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
