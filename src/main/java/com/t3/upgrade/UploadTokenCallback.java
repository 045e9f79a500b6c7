package com.t3.upgrade;

/**
 * Receives the log upload token from T3UpgradeManager.getFileUploadToken.
 */
public interface UploadTokenCallback {
    void onUploadTokenCallback(String token);
}
