// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), which no package registry
// serves: only the members the app calls, written from its callers.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

/**
 * ExoPlayer's own cache strategy.
 */
public class ExoPlayerCacheManager implements ICacheManager {
}
