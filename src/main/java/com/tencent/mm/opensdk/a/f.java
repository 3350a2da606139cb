/*
 * Immutable event record holding a name and a millisecond time; toJson turns it into a JSONObject
 * with those two keys.
 */
package com.tencent.mm.opensdk.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条支付事件：事件名和发生时间（毫秒）。
 */
public final class f {

  private final String event;
  private final long time;

  public f(String event, long time) {
    this.event = event;
    this.time = time;
  }

  /**
   * 事件的 JSON，形如 {"event":"...","time":123}；无法生成时返回 null。
   */
  public JSONObject toJson() {
    try {
      JSONObject json = new JSONObject();
      json.put("event", event);
      json.put("time", time);
      return json;
    } catch (JSONException e) {
      // A JSONException yields null rather than propagating, so callers must handle a missing
      // object.
      return null;
    }
  }
}
