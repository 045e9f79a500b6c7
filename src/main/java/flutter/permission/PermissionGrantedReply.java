/*
 * Permission callback that keeps a Flutter message-channel reply until the permission result
 * arrives. On grant it hands the activity and that reply to FlutterActivity.replyLocationStatic; a
 * denial or a never-ask-again refusal instead goes to PermissionUtils with this callback and the
 * refused permission type.
 */
package flutter.permission;

import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PermissionGrantedReply implements PermissionCallback {
  public final FlutterActivity activity;
  public final BasicMessageChannel.Reply reply;

  public PermissionGrantedReply(FlutterActivity activity, BasicMessageChannel.Reply reply) {
    this.activity = activity;
    this.reply = reply;
  }

  @Override
  public final void onSuccess() {
    FlutterActivity.replyLocationStatic(this.activity, this.reply);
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
