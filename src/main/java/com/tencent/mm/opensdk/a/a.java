package com.tencent.mm.opensdk.a;

import java.util.List;

/**
 * 支付事件上报接口。
 */
public interface a {

  /**
   * 上报事件：immediate 为 true 时立即异步发送，否则先缓存，等 flush 时一起发送。
   */
  void a(List<f> events, boolean immediate);

  /**
   * 发送并清空全部缓存事件。
   */
  void flush();
}
