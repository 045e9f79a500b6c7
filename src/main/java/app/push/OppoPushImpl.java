/*
 * Receives HeyTap push SDK callbacks through ICallBackResultService and logs each one under the
 * OPPOPushImpl tag. On registration it passes the register ID to ThirdTimRegisterHelper as a push
 * token. createNotificationChannel is separate and creates a default-importance notification
 * channel on Android 8.0 and later.
 */
package app.push;

import app.common.Logger2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.briletia.car.driver.pushlib.im.thirdpush.ThirdTimRegisterHelper;

public class OppoPushImpl implements ICallBackResultService {
    public static final String TAG = "OPPOPushImpl";

    @Override
    public void onError(int errorCode, String message) {
        // Errors are only logged; nothing here retries registration or reports the failure
        // further.
        Logger2.debugTagged(TAG, "onError code: " + errorCode + " string: " + message);

    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        Logger2.debugTagged(TAG, "onGetNotificationStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        Logger2.debugTagged(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }

    /**
     * The registration ID registerID is what the IM helper gets as its push token; responseCode is only
     * logged here.
     */
    @Override
    public void onRegister(int responseCode, String registerID) {
        Logger2.debugTagged(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        //获取oppo推送平台推送token进行im平台对接:
        ThirdTimRegisterHelper.Companion.registerPushToken(registerID);
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        Logger2.debugTagged(TAG, "onSetPushTime responseCode: " + responseCode + " s: " + pushTime);
    }

    @Override
    public void onUnRegister(int responseCode) {
        Logger2.debugTagged(TAG, "onUnRegister responseCode: " + responseCode);
    }

    /**
     * Creating a channel whose ID already exists does not duplicate it, so repeated calls only
     * refresh its name and description.
     */
    public void createNotificationChannel(Context context){
        // Notifications meant for this channel must be posted with this same ID string.
        String channelId = "t3go_driver";
        String channelName = "oppoNotification";
        String channelDescription = "this is oppoNotification";
        //Android 8.0适配通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelDescription);
            // getSystemService taking a Class needs API 23, which the version check above already
            // guarantees.
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }
}
