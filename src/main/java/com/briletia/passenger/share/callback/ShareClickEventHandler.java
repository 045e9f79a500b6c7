/*
 * Receives the user's choice from a share picker: a media type or a cancel.
 */
package com.briletia.passenger.share.callback;

import com.briletia.passenger.share.platform.ShareMediaType;

public interface ShareClickEventHandler {
    void onMediaTypeClick(ShareMediaType mediaType);
    void onCancel();
}
