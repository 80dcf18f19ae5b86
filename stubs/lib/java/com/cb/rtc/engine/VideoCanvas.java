// Stand-in for the video engine SDK behind com.cb.rtc.RtcManager (the app used a native video SDK,
// Agora RTC, whose engine needs Android's native libraries): where a user's video is shown.
package com.cb.rtc.engine;

import android.view.View;

/** A view bound to one user's video: uid 0 (or this engine's own uid) is the local camera. */
public class VideoCanvas {

    public final View view;
    public final int uid;

    public VideoCanvas(View view, int uid) {
        this.view = view;
        this.uid = uid;
    }
}
