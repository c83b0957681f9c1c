// Stands in for the maker's feedback server (not to be had): a small HTTP server on loopback that
// takes the reports SendUserFeedbackService posts and stores each one it can read.
package com.google.userfeedback.android.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts a POST of a JSON report on the given path: a report that parses is stored and answered
 * with 200, anything else with 400.
 */
public final class FeedbackServer {
  private final HttpServer server;
  private final List<JSONObject> reports = new ArrayList<JSONObject>();

  public FeedbackServer(int port, String path) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(path, new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        if ("POST".equals(exchange.getRequestMethod())) {
          try {
            JSONObject report = new JSONObject(read(exchange.getRequestBody()));
            synchronized (reports) {
              reports.add(report);
            }
            status = 200;
          } catch (JSONException e) {
            // Not a report: refused below.
          }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
      }
    });
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
      out.write(buffer, 0, n);
    }
    return out.toString("UTF-8");
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** The reports received so far. */
  public List<JSONObject> reports() {
    synchronized (reports) {
      return new ArrayList<JSONObject>(reports);
    }
  }
}
