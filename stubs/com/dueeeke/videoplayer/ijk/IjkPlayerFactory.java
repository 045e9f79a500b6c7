// Stand-in for DKPlayer's ijk player factory (not served; the ijk native player does not run here).
// VideoView plays through the Android MediaPlayer whichever factory is set.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
