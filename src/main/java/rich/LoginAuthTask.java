/*
 * Task for the loginAuth flow. run asks the AuthClient to validate the app id, key and listener.
 * Only if that passes does it attach the encoded phone info as the phonescrip parameter and hand
 * the second ParamCallback to handleLoginAuth. The first ParamCallback goes to the base task.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;

import bo.ParamCallback;
import bo.TaskListener;

public class LoginAuthTask extends TaskExecutor.OverlayPolygonOptions {
    public final AuthClient authManager;
    public final ParamCallback callback;
    public final String appId;
    public final String appKey;
    public final TaskListener listener;

    public LoginAuthTask(AuthClient AuthClient, Context context, ParamCallback paramCallback, ParamCallback paramCallback2, String str, String str2, TaskListener taskListener) {
        super(context, paramCallback);
        this.authManager = AuthClient;
        this.callback = paramCallback2;
        this.appId = str;
        this.appKey = str2;
        this.listener = taskListener;
    }

    @Override
    public void run() {
        if (this.authManager.checkParams(this.callback, this.appId, this.appKey, "loginAuth", 3, this.listener)) {
            String encode = EncodeUtil.encode(this.authManager.phoneInfo);
            // The parameter is added only when encoding yields a non-empty string. Otherwise
            // handleLoginAuth still runs, just without phonescrip.
            if (!TextUtils.isEmpty(encode)) {
                this.callback.putParam("phonescrip", encode);
            }
            this.authManager.handleLoginAuth(this.callback);
        }
    }
}
