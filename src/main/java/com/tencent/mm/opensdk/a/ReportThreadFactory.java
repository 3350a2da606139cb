/*
 * Names every thread it creates MicroMsg.SDK.PayReport and marks it as a daemon, so the JVM can
 * exit while such a thread is still running.
 */
package com.tencent.mm.opensdk.a;

import java.util.concurrent.ThreadFactory;

/**
 * b 的上报线程工厂：守护线程，不阻止进程退出。
 */
final class ReportThreadFactory implements ThreadFactory {

  /**
   * @param reporter 使用本工厂的上报器
   */
  ReportThreadFactory(b reporter) {
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, "MicroMsg.SDK.PayReport");
    thread.setDaemon(true);
    return thread;
  }
}
