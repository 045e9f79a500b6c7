/*
 * Process-wide singleton that holds the permission registry and a UI delegate, both set by init.
 * notifyResult and showPermissionDialog forward to the delegate and do nothing while it is unset,
 * so dialogs and result reports depend on init having run first.
 */
package permission;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import java.util.HashMap;

public class PermissionManager {

    /**
     * Eagerly created single shared instance.
     */
    public static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }


    public HashMap<PermissionType, PermissionInfo> permissionMap;
    public PermissionUiDelegate uiDelegate;

    /**
     * Replaces both the registry and the delegate. The map reference is stored as given.
     */
    public void init(HashMap<PermissionType, PermissionInfo> map, PermissionUiDelegate delegate) {
        permissionMap = map;
        uiDelegate = delegate;
    }

    public void notifyResult(PermissionType type, int state) {
        if (uiDelegate != null) {
            uiDelegate.onResult(type, state);
        }
    }

    public void showPermissionDialog(FragmentActivity activity, int type, PermissionType permissionType, T3PopType t3PopType, String title, String text, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (uiDelegate != null) {
            uiDelegate.showDialog(activity, type, permissionType, t3PopType, title, text, positiveListener, negativeListener);
        }
    }

    /**
     * Host-supplied UI hooks. showDialog receives MODE_REQUEST for the first-ask rationale and
     * MODE_SETTINGS for the go-to-settings prompt, and onResult receives every state that
     * notifyResult reports.
     */
    public interface PermissionUiDelegate {
        public static final int MODE_REQUEST = 1;
        public static final int MODE_SETTINGS = 2;

        void showDialog(FragmentActivity activity, int type, PermissionType permissionType, T3PopType t3PopType, String title, String text, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);

        void onResult(PermissionType type, int state);
    }
}
