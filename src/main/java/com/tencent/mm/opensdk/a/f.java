package com.tencent.mm.opensdk.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条支付事件：事件名和发生时间（毫秒）。
 */
public final class f {

  private final String a;
  private final long b;

  public f(String event, long time) {
    this.a = event;
    this.b = time;
  }

  /**
   * 事件的 JSON，形如 {"event":"...","time":123}；无法生成时返回 null。
   */
  public JSONObject b() {
    try {
      JSONObject json = new JSONObject();
      json.put("event", a);
      json.put("time", b);
      return json;
    } catch (JSONException e) {
      return null;
    }
  }
}
