// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.player;

/**
 * Which kernel new playbacks use; process-wide, IjkPlayerManager by default.
 */
public final class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager = IjkPlayerManager.class;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager == null ? IjkPlayerManager.class : manager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new IjkPlayerManager();
        }
    }
}
