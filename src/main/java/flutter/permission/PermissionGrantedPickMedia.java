/*
 * Permission callback that, on grant, calls FlutterActivity.pickSysMediaStatic for the stored
 * activity. Denials and never-ask-again refusals are passed to PermissionUtils with this callback
 * and the refused permission type, and nothing else runs here on refusal.
 */
package flutter.permission;

import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class PermissionGrantedPickMedia implements PermissionCallback {
  public final FlutterActivity activity;

  public PermissionGrantedPickMedia(FlutterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    FlutterActivity.pickSysMediaStatic(this.activity);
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
