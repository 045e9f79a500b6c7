/*
 * Permission callback bound to one ConversationFragment. When the permission is granted it starts
 * that fragment's image pick. On denial or never-ask-again it hands itself and the permission type
 * to PermissionUtils for the matching notice.
 */
package app.conversation.injection;

import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class ConversationPermissionListener implements PermissionCallback {
	public final ConversationFragment conversation;

	public ConversationPermissionListener(final ConversationFragment conversation) {
		this.conversation = conversation;
	}

	@Override
	public final void onSuccess() {
		// handleImagePick is static and takes the fragment as an argument, so the stored reference
		// decides which fragment reacts.
		ConversationFragment.handleImagePick(this.conversation);
	}

	@Override
	public void onNeverAskAgain(PermissionType type) {
		PermissionUtils.notifyPermissionDeniedForever(this, type);
	}

	@Override
	public void onDenied(PermissionType type) {
		PermissionUtils.notifyPermissionDenied(this, type);
	}
}
