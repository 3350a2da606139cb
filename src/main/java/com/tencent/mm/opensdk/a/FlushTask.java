/*
 * Runnable that, when run, passes the b it was constructed with to b.sendPending.
 */
package com.tencent.mm.opensdk.a;

/**
 * 在上报线程中发送并清空 b 的缓存事件。
 */
final class FlushTask implements Runnable {

  private final b reporter;

  FlushTask(b reporter) {
    this.reporter = reporter;
  }

  @Override
  public void run() {
    b.sendPending(this.reporter);
  }
}
