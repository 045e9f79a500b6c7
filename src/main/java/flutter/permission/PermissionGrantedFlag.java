/*
 * Permission callback that, once the requested permission is granted, calls
 * FlutterActivity.openPhotoCameraStatic with the stored activity and boolean flag. A denial, or a
 * denial with never-ask-again, is handed to PermissionUtils along with this callback and the
 * refused permission type.
 */
package flutter.permission;

import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class PermissionGrantedFlag implements PermissionCallback {
  public final FlutterActivity activity;
  public final boolean flag;

  public PermissionGrantedFlag(FlutterActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public final void onSuccess() {
    FlutterActivity.openPhotoCameraStatic(this.activity, this.flag);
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
