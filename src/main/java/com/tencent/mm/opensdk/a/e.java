package com.tencent.mm.opensdk.a;

/**
 * 在上报线程中发送并清空 b 的缓存事件。
 */
final class e implements Runnable {

  private final b a;

  e(b reporter) {
    this.a = reporter;
  }

  @Override
  public void run() {
    b.access$14400(this.a);
  }
}
