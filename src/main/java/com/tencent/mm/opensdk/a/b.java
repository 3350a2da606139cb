/*
 * Collects events and posts them as a form-encoded body to a fixed HTTPS endpoint, using a pool of
 * two worker threads. The a method either queues an immediate send of a copy of the given list, or
 * appends the events to pendingEvents. pendingEvents is a buffer capped at 200 that is shared
 * between threads and locked on the list itself. sendPending copies and clears that buffer before
 * sending. Both paths end in send, which turns each event into JSON through toJson, wraps the
 * array with a key id field and posts it. Failures are caught and logged rather than thrown, and
 * send ignores post's result, so a failed batch is dropped.
 */
package com.tencent.mm.opensdk.a;

import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付事件上报实现。
 *
 * <p>立即异步上报，或缓存后由 flush 批量上报；上报失败仅记录日志。</p>
 */
public final class b implements a {

  /**
   * Uploads run on at most two worker threads.
   */
  private final ExecutorService executor =
      Executors.newFixedThreadPool(2, new ReportThreadFactory(this));
  /**
   * Every read or write of this list locks on the list itself, in both a and sendPending.
   */
  final List<f> pendingEvents = new ArrayList<f>();

  @Override
  public void a(List<f> events, boolean immediate) {
    if (events == null || events.isEmpty()) {
      return;
    }
    try {
      if (immediate) {
        // The copy means later changes to the caller's list cannot alter what the worker sends.
        executor.execute(new SendEventsTask(this, new ArrayList<f>(events)));
        return;
      }
      synchronized (pendingEvents) {
        pendingEvents.addAll(events);
        // 缓存上限：超过时丢弃最旧事件
        while (pendingEvents.size() > 200) {
          pendingEvents.remove(0);
        }
      }
    } catch (Throwable t) {
      // execute can throw when the pool rejects the task; the events are then lost, with only this
      // log line as a trace.
      Log.w("MicroMsg.SDK.PayReport", "report drop: " + t.getMessage());
    }
  }

  @Override
  public void flush() {
    try {
      executor.execute(new FlushTask(this));
    } catch (Throwable t) {
      Log.w("MicroMsg.SDK.PayReport", "flush drop: " + t.getMessage());
    }
  }

  // 取出全部缓存事件并上报
  static void sendPending(b reporter) {
    List<f> pending;
    synchronized (reporter.pendingEvents) {
      if (reporter.pendingEvents.isEmpty()) {
        return;
      }
      // Copying and clearing inside the lock, then sending outside it, keeps the network call from
      // blocking callers of a.
      pending = new ArrayList<f>(reporter.pendingEvents);
      reporter.pendingEvents.clear();
    }
    send(pending);
  }

  static void sendEvents(List<f> events) {
    send(events);
  }

  // 序列化事件、拼装请求体并发送
  private static void send(List<f> events) {
    String eventsJson = buildEventsJson(events);
    // Null means every entry was null, toJson gave null for all of them, or building threw; in
    // each case nothing is posted.
    if (eventsJson == null) {
      return;
    }
    String body = buildBody(eventsJson);
    if (body == null) {
      return;
    }
    post(body);
  }

  // 将事件列表转为 JSON 数组字符串，无有效事件时返回 null
  private static String buildEventsJson(List<f> events) {
    try {
      JSONArray array = new JSONArray();
      for (int i = 0; i < events.size(); i++) {
        f event = events.get(i);
        if (event == null) {
          continue;
        }
        JSONObject json = event.toJson();
        if (json != null) {
          array.put(json);
        }
      }
      // Example: three events, one null and one whose toJson returns null, yield a one-element
      // array.
      return array.length() == 0 ? null : array.toString();
    } catch (Throwable t) {
      Log.w("MicroMsg.SDK.PayReport", "buildEventsJson fail: " + t.getMessage());
      return null;
    }
  }

  // 拼装表单格式的请求体
  private static String buildBody(String eventsJson) {
    try {
      StringBuilder builder = new StringBuilder();
      // Both values are URL-encoded as UTF-8, so the JSON's quotes and brackets are escaped inside
      // the events field.
      builder.append("keyid=").append(URLEncoder.encode("YOUR_REPORT_KEY_ID", "UTF-8"));
      builder.append("&events=").append(URLEncoder.encode(eventsJson, "UTF-8"));
      return builder.toString();
    } catch (Throwable t) {
      Log.w("MicroMsg.SDK.PayReport", "buildBody fail: " + t.getMessage());
      return null;
    }
  }

  // POST 上报，返回是否得到 2xx 响应
  private static boolean post(String body) {
    HttpURLConnection connection = null;
    OutputStream out = null;
    try {
      URL url = new URL("https://log.wechatpay.cn/mmpayendpointreport/opensdkreport");
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod("POST");
      // 5000 ms connect and read limits bound how long one post can occupy a worker thread.
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      byte[] data = body.getBytes("UTF-8");
      // The length is taken from the exact bytes written below, so header and body agree.
      connection.setRequestProperty("Content-Length", String.valueOf(data.length));
      out = connection.getOutputStream();
      out.write(data);
      out.flush();

      int code = connection.getResponseCode();
      boolean success = code >= 200 && code < 300;
      // The body is read to its end on both success and error so that HttpURLConnection can
      // release the connection.
      InputStream stream = success ? connection.getInputStream() : connection.getErrorStream();
      drainAndClose(stream);
      if (!success) {
        Log.w("MicroMsg.SDK.PayReport", "report http code=" + code);
      }
      return success;
    } catch (IOException e) {
      Log.w("MicroMsg.SDK.PayReport", "report io ex: " + e.getMessage());
    } catch (Throwable t) {
      Log.w("MicroMsg.SDK.PayReport", "report ex: " + t.getMessage());
    } finally {
      // out is still null if the failure came before getOutputStream, and each close has its own
      // catch so a failing close cannot skip disconnect.
      if (out != null) {
        try {
          out.close();
        } catch (Throwable ignored) {
        }
      }
      if (connection != null) {
        try {
          connection.disconnect();
        } catch (Throwable ignored) {
        }
      }
    }
    return false;
  }

  // 读尽并关闭响应流
  private static void drainAndClose(InputStream stream) {
    if (stream == null) {
      return;
    }
    try {
      byte[] buf = new byte[512];
      // Reads into a 512-byte buffer and discards the data until the end of the stream.
      while (stream.read(buf) != -1) {
      }
    } catch (Throwable ignored) {
    } finally {
      try {
        stream.close();
      } catch (Throwable ignored) {
      }
    }
  }
}
