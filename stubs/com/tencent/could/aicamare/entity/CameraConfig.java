// Stand-in for the Tencent AI camera component's CameraConfig (local AAR, not served): how the camera
// is to be opened. The plain CameraHolder stand-in only keeps it.
package com.tencent.could.aicamare.entity;

public class CameraConfig {
    private boolean backCamera;
    private boolean mainThread;
    private boolean land;
    private int minFps;
    private int maxFps;
    private int preWidth;
    private int preHeight;
    private boolean byteDataBuffer;
    private boolean supportZoom;
    private int zoom;

    public void setBackCamera(boolean backCamera) {
        this.backCamera = backCamera;
    }

    public void setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    public void setMinFps(int minFps) {
        this.minFps = minFps;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

    public void setPreWidth(int preWidth) {
        this.preWidth = preWidth;
    }

    public void setPreHeight(int preHeight) {
        this.preHeight = preHeight;
    }

    public void setByteDataBuffer(boolean byteDataBuffer) {
        this.byteDataBuffer = byteDataBuffer;
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
