/*
 * Tracks whether one ad view stays visible long enough to report a single exposure. A monitor
 * binds its view by tagging it with its own id, and it is started through a() or event 4. The g
 * handler then polls it by calling b() for the state, and then g() or h() to advance or reset the
 * dwell timer, until d() reports once or the monitor is cancelled. Subclasses decide what counts
 * as visible and how often to poll.
 */
package com.bytedance.sdk.openadsdk.n.a;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.q;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 广告可见性监控抽象基类。
 * <p>
 * 负责：
 * - 绑定目标 View；
 * - 标记监控状态（是否已开始 / 已上报）；
 * - 调度到 {@link g} 进行周期检查；
 * - 根据时长阈值上报埋点数据。
 * 具体“什么叫可见”由子类实现。
 */
public abstract class b {
  // 标记当前正在被监控的 View
  public WeakReference<View> a;

  // 唯一 ID，由调用方生成
  private final Integer g_3;

  // 广告模型
  public q b;

  // 是否开始监控
  public final AtomicBoolean c;

  // 是否已经上报过可见事件（防止重复上报）
  private final AtomicBoolean e_3;

  // 连续可见达到上报所需的时长（毫秒）
  private final int f_3;

  // 连续可见的起始时间（ms），-1 表示当前不算可见/未开始计时
  private final AtomicLong d_3;

  // 是否停止后续检查
  private volatile boolean h;

  // 上报时透传的类型参数
  private final int i;

  /**
   * 工厂方法：根据是否视频创建不同的可见性监控实现。
   */
  public static b a(boolean isVideo, Integer id, View contentView, q adModel2, int adType) {
    // Video monitors (h) use a 2000 ms dwell threshold with 200 ms polling, and the others (c) use
    // 1000 ms with 100 ms.
    return isVideo
            ? new h(id, contentView, adModel2, adType)
            : new c(id, contentView, adModel2, adType);
  }

  /**
   * checkIntervalMs is stored as the continuous-visibility threshold f_3 that g() compares
   * against; the polling delay comes from f() instead.
   */
  public b(Integer monitorId, View viewToMonitor, q adModel2, int checkIntervalMs, int adType) {
    this.g_3 = monitorId;
    this.f_3 = checkIntervalMs;
    this.b = adModel2;
    this.h = false;
    this.i = adType;
    // g_3 must already be set here, because a(View) tags the view with k().
    a(viewToMonitor);
    this.c = new AtomicBoolean(false);
    this.d_3 = new AtomicLong(-1L);
    this.e_3 = new AtomicBoolean(false);
  }

  /**
   * 用于确保监控实例已被调度进分发队列。
   */
  public void a() {
    // Only the change from not started to started schedules a check, so repeated calls queue
    // nothing extra; after m() clears the flag, a later call schedules again.
    if (c.compareAndSet(false, true)) {
      g.a(this);
    }
  }

  /**
   * 检查当前可见性状态并返回结果：
   * - 1: 可见
   * - 2: 不可见
   * - 3: 取消（View 已失效或被复用）
   */
  public int b() {
    // 1. 已上报：本次检查直接认为“可见”
    if (i()) {
      return 1;
    }

    // 2. 目标 View 有效且监控未停止：继续判断是否可见
    View view = a != null ? a.get() : null;
    if (view != null && !h) {
      // Each monitor tags its view with its own id. If another monitor has since bound the same
      // view, the tag no longer matches, so this one stops, drops its pending checks and returns
      // 3.
      if (!k().equals(view.getTag(33554433))) {
        // 视图已被复用给其他监控实例 → 取消当前监控
        j();
        e.b(k());
        return 3;
      }
      if (k().equals(view.getTag(33554433)) && c()) {
        return 1;
      }
      return 2;
    }

    // 3. View 已销毁/失效：取消监控
    return 3;
  }

  /**
   * 上报曝光埋点（仅上报一次）。
   */
  public void d() {
    // The compare-and-set lets only the first caller report, whether it comes from the dwell timer
    // in g() or from event 9.
    if (e_3.compareAndSet(false, true)) {
      d.a(b, e(), i);
    }
  }

  /**
   * 获取视图可视快照（尺寸与透明度）。
   */
  public a e() {
    // The snapshot holds -1 values when no view reference exists and zeros when the weakly held
    // view has been collected.
    if (a == null) {
      return new a(-1, -1, -1.0F);
    }
    View view = a.get();
    if (view == null) {
      return new a(0, 0, 0.0F);
    }
    return new a(view.getWidth(), view.getHeight(), view.getAlpha());
  }

  /**
   * 根据可见状态更新监控状态机，并在连续可见时长
   * 达到阈值时触发上报。
   */
  public void g() {
    // 1. 已上报：无需再累积时间，直接返回
    if (i()) {
      return;
    }

    // 2. 尚未开始：重置计时器，等待下一轮
    if (!c.get()) {
      h();
      return;
    }

    // 3. 第一次进入可见状态：记录起始时间后本次检查结束
    if (d_3.compareAndSet(-1L, System.currentTimeMillis())) {
      return;
    }

    // 4. 已记录起始时间：判断累计可见时长是否达到阈值
    if (System.currentTimeMillis() - d_3.get() >= f_3) {
      d();
    }
  }

  /**
   * 重置连续可见时间统计。
   */
  public void h() {
    d_3.set(-1L);
  }

  /**
   * 当前是否已上报过曝光。
   */
  public boolean i() {
    return e_3.get();
  }

  /**
   * 取消监控并从调度队列移除。
   */
  public void j() {
    // Setting h makes every later b() return 3, so the handler drops the monitor instead of
    // rescheduling it.
    this.h = true;
    g.b(this);
  }

  /**
   * 统一处理生命周期和业务事件。
   */
  public void a(int event) {
    // Events 4, 8 and 9 start the monitor, stop it and force the report; every other code goes to
    // the subclass's b(int).
    if (event == 4) {
      a();
      return;
    }
    if (event == 8) {
      m();
      return;
    }
    if (event == 9) {
      d();
      return;
    }
    b(event);
  }

  /**
   * 处理播放相关事件（仅视频类型关注）。
   */
  public abstract void b(int event);

  /**
   * 判断当前 View 是否满足“有效曝光”条件。
   */
  public abstract boolean c();

  /**
   * 返回检查时间间隔
   */
  public abstract int f();

  /**
   * 获取当前绑定的唯一标识
   */
  public Integer k() {
    return g_3;
  }

  public boolean l() {
    return c.get();
  }

  /**
   * 停止监控并重置计时
   */
  public void m() {
    // Clearing the started flag makes the base l() false, so the handler stops rescheduling after
    // its current pass.
    c.set(false);
    h();
  }

  public void a(View viewToMonitor) {
    // A null view is still wrapped, so b() later sees a null referent and returns 3.
    if (viewToMonitor != null) {
      viewToMonitor.setTag(33554433, k());
    }
    this.a = new WeakReference<>(viewToMonitor);
  }
}
