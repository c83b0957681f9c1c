package com.google.userfeedback.android.api.common.io;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

import unnamed.CurlConfiguration;
import unnamed.CurlLoggingInterceptor;

/**
 * The feedback library's HTTP client: Apache's DefaultHttpClient with a request interceptor that
 * logs each request as the curl command that would repeat it, once curl logging is enabled.
 */
public final class AndroidHttpClient {
  public CurlConfiguration curlConfiguration;
  private final DefaultHttpClient delegate = new DefaultHttpClient();

  public AndroidHttpClient() {
    delegate.addRequestInterceptor(new CurlLoggingInterceptor(this, (byte) 0));
  }

  /** Logs each request as a curl command under the tag, when that tag logs at the level. */
  public void enableCurlLogging(String tag, int level) {
    CurlConfiguration configuration = new CurlConfiguration();
    configuration.tag = tag;
    configuration.level = level;
    curlConfiguration = configuration;
  }

  public HttpResponse execute(HttpUriRequest request) throws IOException {
    return delegate.execute(request);
  }

  public void close() {
    delegate.getConnectionManager().shutdown();
  }

  /** The curl command for the request, with its headers and a body that can be read again. */
  public static String toCurl(HttpUriRequest request) {
    StringBuilder curl = new StringBuilder("curl -X ").append(request.getMethod());
    for (Header header : request.getAllHeaders()) {
      curl.append(" --header \"").append(header.toString().trim()).append('"');
    }
    if (request instanceof HttpEntityEnclosingRequest) {
      HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
      if (entity != null && entity.isRepeatable()) {
        try {
          curl.append(" --data-ascii \"").append(EntityUtils.toString(entity)).append('"');
        } catch (IOException e) {
          // The command is logged without its body.
        }
      }
    }
    return curl.append(" \"").append(request.getURI()).append('"').toString();
  }
}
