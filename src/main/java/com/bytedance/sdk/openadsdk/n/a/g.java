package com.bytedance.sdk.openadsdk.n.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.component.utils.l;

/**
 * 可见性监控任务的统一调度中心。
 *
 * <p>使用单线程 {@link HandlerThread} 维护子线程，
 * 确保所有监控都在同一条工作线程上处理，避免多线程并发。
 *
 * 做了两件事：
 * 1. 为监控实例维护一个独立子线程（Handler），统一调度和检查 View 可见性。
 * 2. 提供入队/出队方法，把监控任务交给子线程去处理。
 */
public class g {

  // 独立工作线程，负责所有监控检查逻辑（子线程）
  private static HandlerThread b;

  // 绑定工作线程的 Handler，用于子线程中执行监控检查（子线程 Handler）
  private static a a;

  /**
   * 将监控任务加入调度队列。
   *
   * <p>会先调用 b() 确保工作线程和 Handler 都已就绪，
   * 然后再发一条“待检查”的消息，交给子线程执行实际的可见性判断。
   */
  public static void a(b visibilityMonitor) {
    if (visibilityMonitor == null) return;
    b();
    // Read into a local because b() may fail and leave the handler null, in which case nothing is
    // scheduled.
    a h = a;
    if (h != null) h.a(visibilityMonitor);
  }

  /**
   * 从调度队列中移除指定的监控任务，
   * 即取消后续的检查和上报。
   */
  public static void b(b visibilityMonitor) {
    if (visibilityMonitor == null) return;
    if (a != null) {
      try {
        // Messages are keyed by monitor id, so two monitors sharing an id share one pending check.
        // A null id throws while unboxing, and the exception is swallowed here.
        int what = visibilityMonitor.k();
        if (a.hasMessages(what)) {
          a.removeMessages(what);
        }
      } catch (Exception ignore) {
      }
    }

  }

  /**
   * 确保工作线程和 Handler 已就绪：
   * 1. 检查子线程和 Handler 是否存在且存活。
   * 2. 如果不存在或已被销毁，则创建新的 HandlerThread 并启动，
   *    同时绑定一个新的 Handler。
   */
  public static void b() {
    if (a != null) return;
    try {
      if (b == null || !b.isAlive()) {
        // Double-checked under the class lock, so concurrent first calls create a single thread.
        synchronized (g.class) {
          if (b == null || !b.isAlive()) {
            b = new HandlerThread("csj_MRC");
            b.start();
            // getLooper() blocks until the new thread's looper is ready.
            a = new a(b.getLooper());
          }
        }
      }
    } catch (Throwable th) {
      // 捕获所有异常，避免线程创建失败导致应用崩溃
      l.e("MRC", th.getMessage());
    }
  }

  public static void a() {
  }

  /**
   * 运行在工作线程中的 Handler，
   * <p>负责执行监控的可见性检查和状态管理。
   */
  public static class a extends Handler {
    public a(Looper looper) {
      super(looper);
    }

    /**
     * 处理逻辑：
     * 1. 从 msg.obj 中拿到对应的监控实例。
     * 2. 调用 vm.b() 检查当前可见性状态（可见 / 不可见 / 已取消）。
     * 3. 根据状态累计可见时长、重置计时或移除监控。
     * 4. 若监控仍然有效，继续 a(vm) 送回队列等待下次检查。
     */
    @Override
    public void handleMessage(Message msg) {
      b vm = (b) msg.obj;
      if (vm == null) return;
      // A state other than 1 or 2 ends polling without rescheduling.
      int state = vm.b();
      if (state == 1) {
        vm.g(); // 累计可见时长
      } else if (state == 2) {
        vm.h(); // 重置计时
      } else {
        e.b(vm.k());
        return;
      }
      // After the report, the monitor is never polled again. Otherwise it is rescheduled only
      // while l() is true.
      if (vm.i()) {
        e.b(vm.k()); // 已曝光则移除监控
      } else if (vm.l()) {
        a(vm); // 仍在监控则继续调度
      }
    }

    /**
     * 为指定的监控实例创建一条延迟消息（已有待处理消息时不重复发送），
     * 并由 handleMessage 在子线程里
     * 执行这次“是否真正满足曝光条件”的检查。
     */
    public void a(b vm) {
      if (vm == null) return;
      int what = vm.k();
      // Keeps at most one pending check per id, so starting an already-polled monitor does not
      // double the poll rate.
      if (!hasMessages(what)) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = vm;
        // The delay is 100 ms for non-video and 200 ms for video.
        sendMessageDelayed(msg, vm.f());
      }
    }
  }
}
