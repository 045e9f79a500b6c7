/*
 * Task for the preGetMobile flow. run validates the app id, key and listener through the
 * AuthClient. Only on success does it call the static handlePreGetMobile with the client and the
 * second ParamCallback. The first ParamCallback goes to the base task.
 */
package rich;

import android.content.Context;

import bo.ParamCallback;
import bo.TaskListener;

public class PreGetMobileTask extends TaskExecutor.OverlayPolygonOptions {
    public final AuthClient authManager;
    public final ParamCallback callback;
    public final String appId;
    public final String appKey;
    public final TaskListener listener;

    public PreGetMobileTask(AuthClient AuthClient, Context context, ParamCallback paramCallback, ParamCallback paramCallback2, String str, String str2, TaskListener taskListener) {
        super(context, paramCallback);
        this.authManager = AuthClient;
        this.callback = paramCallback2;
        this.appId = str;
        this.appKey = str2;
        this.listener = taskListener;
    }

    @Override
    public void run() {
        // Passes the same 3 as the login task but, unlike that task, adds no phonescrip parameter
        // before handing off.
        if (this.authManager.checkParams(this.callback, this.appId, this.appKey, "preGetMobile", 3, this.listener)) {
            AuthClient.handlePreGetMobile(this.authManager, this.callback);
        }
    }
}
