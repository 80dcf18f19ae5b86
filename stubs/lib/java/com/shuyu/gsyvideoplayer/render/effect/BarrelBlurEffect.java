// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no package registry serves: only
// the members the app calls, written from its callers. It decodes no media: a player goes
// through its states on a clock and reports them, showing no picture.
package com.shuyu.gsyvideoplayer.render.effect;

/**
 * A blur over the picture, of the given strength (1..100).
 */
public class BarrelBlurEffect {
    private final int strength;

    public BarrelBlurEffect(int strength) {
        this.strength = Math.max(1, Math.min(100, strength));
    }

    public int getStrength() {
        return strength;
    }
}
