/*
 * Video visibility monitor that counts toward its 2000 ms threshold, polled every 200 ms, only
 * while playback state d is 1 and f.a(view) returns true. Playback codes arrive through b(int),
 * and l() stops rescheduling whenever playback is not running.
 */
package com.bytedance.sdk.openadsdk.n.a;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.q;

/**
 * 视频类广告播放可见性的监控实现。
 * <p>
 * 在视频广告的场景下，仅当视频处于实际播放状态且 View 可见时，
 * 才开始累积有效曝光时长。
 */
public class h extends b {
  // 播放状态：1 表示播放中，0/2 表示未在播放
  private int d = 0;

  public h(Integer monitorId, View viewToMonitor, q adModel2, int adType) {
    super(monitorId, viewToMonitor, adModel2, 2000, adType);
  }

  /**
   * 视频场景下判断是否曝光：需要 View 可见且处于播放状态。
   */
  @Override
  public boolean c() {
    return f.a(a.get()) && d == 1;
  }

  /**
   * 转发视频状态事件，并在进入播放状态时启动监控。
   */
  @Override
  public void b(int event) {
    if (i()) return;
    // Pausing or stopping mid-count throws away the accumulated time, so the dwell must be
    // continuous playback.
    if (event == 6 || event == 5) {
      d = 0;
      h();
    }
    if (event == 3 || event == 2) {
      d = 2;
      h();
    }
    // Only the change into playing starts monitoring; repeated 0 events while playing do nothing.
    if (d != 1 && event == 0) {
      d = 1; // 视频播放中
      a();
    }
  }

  @Override
  public void d() {
    super.d();
  }

  @Override
  public void a() {
    // This guard keeps event 4 from scheduling checks while the video is not playing.
    if (d != 1) return;
    super.a();
  }

  @Override
  public boolean l() {
    // When not playing, the started flag is cleared, so super.l() is false and the handler drops
    // the monitor; a later event 0 can schedule again because a() sees the flag cleared.
    boolean stoped = (d == 2 || d == 0);
    if (stoped) {
      c.set(false);
    }
    return !stoped || super.l();
  }

  @Override
  public int f() {
    return 200;
  }
}
