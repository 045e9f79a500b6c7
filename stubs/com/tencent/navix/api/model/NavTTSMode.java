// Stand-in for the Tencent navigation SDK's NavTTSMode (not served): how much the navigator speaks.
package com.tencent.navix.api.model;

public enum NavTTSMode {
    MODE_TTS_NORMAL, MODE_TTS_CONCISE, MODE_TTS_SILENT
}
