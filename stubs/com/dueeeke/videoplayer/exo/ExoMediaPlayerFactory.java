// Stand-in for DKPlayer's ExoPlayer factory (not served; ExoPlayer is not wired in here).
// VideoView plays through the Android MediaPlayer whichever factory is set.
package com.dueeeke.videoplayer.exo;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {
    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}
