// Stand-in for DKPlayer's PlayerFactory (com.dueeeke.videoplayer, not served): names which player a VideoView uses.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
