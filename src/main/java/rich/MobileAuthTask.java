/*
 * Task for the mobileAuth flow. run validates the app id, key and listener through the AuthClient.
 * Only on success does it call the static handleMobileAuth with the client and the second
 * ParamCallback. The first ParamCallback goes to the base task.
 */
package rich;

import android.content.Context;

import bo.ParamCallback;
import bo.TaskListener;

public class MobileAuthTask extends TaskExecutor.OverlayPolygonOptions {
    public final AuthClient authManager;
    public final ParamCallback callback;
    public final String appId;
    public final String appKey;
    public final TaskListener listener;

    public MobileAuthTask(AuthClient AuthClient, Context context, ParamCallback paramCallback, ParamCallback paramCallback2, String str, String str2, TaskListener taskListener) {
        super(context, paramCallback);
        this.authManager = AuthClient;
        this.callback = paramCallback2;
        this.appId = str;
        this.appKey = str2;
        this.listener = taskListener;
    }

    @Override
    public void run() {
        // Passes 0 here, where the login and pre-fetch tasks pass 3.
        if (this.authManager.checkParams(this.callback, this.appId, this.appKey, "mobileAuth", 0, this.listener)) {
            AuthClient.handleMobileAuth(this.authManager, this.callback);
        }
    }
}
