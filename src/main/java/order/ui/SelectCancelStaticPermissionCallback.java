/*
 * Holds no state and needs no activity: success calls the static
 * SelectCancelActivity.openCameraPage, and both denial paths pass this callback and the permission
 * type to PermissionUtils.
 */
package order.ui;

import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class SelectCancelStaticPermissionCallback implements PermissionCallback {

  @Override
  public final void onSuccess() {
    SelectCancelActivity.openCameraPage();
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
