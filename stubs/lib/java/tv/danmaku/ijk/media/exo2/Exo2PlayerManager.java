// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), which no package registry
// serves: only the members the app calls, written from its callers.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

/**
 * The ExoPlayer kernel; plays on the clock like every stand-in kernel.
 */
public class Exo2PlayerManager extends BasePlayerManager {
}
