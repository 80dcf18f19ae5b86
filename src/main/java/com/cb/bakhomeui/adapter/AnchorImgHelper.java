/*
 * Pairs one AnchorHomeVideo player with its own new GSYVideoOptionBuilder; the player field can be
 * reassigned, the builder cannot.
 */
package com.cb.bakhomeui.adapter;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.video.videoplayer.AnchorHomeVideo;

public class AnchorImgHelper {
    public AnchorHomeVideo gsyVideoPlayer;
    public final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public AnchorImgHelper(AnchorHomeVideo gsyVideoPlayer) {
        this.gsyVideoPlayer = gsyVideoPlayer;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }
}
