/*
 * Runnable that holds a list of f events and, when run, passes that list to the static
 * b.sendEvents.
 */
package com.tencent.mm.opensdk.a;

import java.util.List;

/**
 * 在上报线程中立即发送一批事件。
 */
final class SendEventsTask implements Runnable {

  private final List<f> events;

  /**
   * @param reporter 提交本任务的上报器
   * @param events   要发送的事件（调用方已复制）
   */
  SendEventsTask(b reporter, List<f> events) {
    this.events = events;
  }

  @Override
  public void run() {
    b.sendEvents(events);
  }
}
