/*
 * Non-video visibility monitor that needs 1000 ms of continuous visibility, polls every 100 ms,
 * and passes f.a a flag telling whether the view's area reaches 242500.
 */
package com.bytedance.sdk.openadsdk.n.a;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.q;

/**
 * 非视频类广告的可见性监控实现。
 */
public class c extends b {

  // 面积状态：-1 未计算，1 面积达到阈值，0 未达到
  private int d = -1;

  /**
   * The area is measured right away; if the view has no size yet, d stays -1 and c() retries on
   * each check.
   */
  public c(Integer adId, View viewToMonitor, q adModel2, int adType) {
    super(adId, viewToMonitor, adModel2, 1000, adType);
    b(viewToMonitor);
  }

  /**
   * 判断当前 View 是否可见
   */
  @Override
  public boolean c() {
    if (a == null || a.get() == null) {
      return false;
    }
    View view = a.get();
    if (d == -1) {
      b(view);
    }
    return f.a(view, d == 1);
  }

  private void b(View view) {
    if (view == null) {
      return;
    }
    int w = view.getWidth(), h = view.getHeight();
    if (w <= 0 || h <= 0) {
      return;
    }
    // Example: 500 x 485 = 242500 gives 1, while 500 x 484 gives 0.
    d = (w * h) >= 242500 ? 1 : 0;
  }

  @Override
  public void d() {
    super.d();
  }

  /**
   * Playback events do not apply to this monitor and are ignored.
   */
  @Override
  public void b(int code) {

  }

  @Override
  public int f() {
    return 100;
  }
}
