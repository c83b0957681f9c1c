package unnamed;

import android.util.Log;

import com.google.userfeedback.android.api.common.io.AndroidHttpClient;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public final class CurlLoggingInterceptor implements HttpRequestInterceptor {
    private AndroidHttpClient client;

    private CurlLoggingInterceptor(final AndroidHttpClient client) {
        this.client = client;
    }

    /**
     * The byte argument is never read.
     */
    public CurlLoggingInterceptor(final AndroidHttpClient client, byte ignored) {
        this(client);
    }

    /**
     * Reads client.curlConfiguration on every request, so a null configuration turns logging off
     * without removing the interceptor.
     */
    public void process(final HttpRequest request, final HttpContext context) {
        final CurlConfiguration configuration = client.curlConfiguration;
        if (configuration != null) {
            final int logLevel = configuration.level;
            final String logTag = configuration.tag;
            // Only an HttpUriRequest is turned into a curl command; other requests are not logged.
            if (Log.isLoggable(logTag, logLevel) && request instanceof HttpUriRequest) {
                final String msg = AndroidHttpClient.toCurl((HttpUriRequest) request);
                Log.println(logLevel, logTag, msg);
            }
        }
    }
}
