/*
 * Handles a permission result for a held SelectCancelActivity. Success passes that activity to the
 * static launchPickImage. Denial and permanent denial hand this callback and the permission type
 * to PermissionUtils.
 */
package order.ui;

import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class SelectCancelPermissionCallback implements PermissionCallback {
  public final SelectCancelActivity activity;


  public SelectCancelPermissionCallback(SelectCancelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    SelectCancelActivity.launchPickImage(activity);
  }

  @Override
  public void onDenied(PermissionType type) {
    PermissionUtils.notifyPermissionDenied(this, type);
  }

  @Override
  public void onNeverAskAgain(PermissionType type) {
    PermissionUtils.notifyPermissionDeniedForever(this, type);
  }
}
