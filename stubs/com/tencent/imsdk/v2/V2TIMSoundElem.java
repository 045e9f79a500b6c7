// Stand-in for the Tencent IM SDK's V2TIMSoundElem: a voice message's recording and length in seconds;
// "downloading" copies the recording to the path asked for.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(String toPath, V2TIMDownloadCallback callback) {
        try {
            Files.copy(new File(path).toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            V2TIMManager.post(callback::onSuccess);
        } catch (IOException e) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_FILE, String.valueOf(e.getMessage())));
        }
    }
}
