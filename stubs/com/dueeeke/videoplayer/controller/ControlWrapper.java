// Stand-in for DKPlayer's ControlWrapper (com.dueeeke.videoplayer, not served): what a control
// component may ask of the player and of its controller.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {
    private final VideoView player;
    private final GestureVideoController controller;

    public ControlWrapper(VideoView player, GestureVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void start() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void replay(boolean resetPosition) {
        player.replay(resetPosition);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public float getSpeed() {
        return player.getSpeed();
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    /**
     * This stand-in has no full-screen mode, so the player is never in full screen.
     */
    public boolean isFullScreen() {
        return false;
    }

    public void toggleLockState() {
        controller.setLocked(!controller.isLocked());
    }

    public void startProgress() {
        controller.startProgress();
    }
}
