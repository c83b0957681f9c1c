/*
 * Syncs a labelled user dictionary with a server over HTTP. download, upload and clear each build
 * a request stamped with the device id and account name, wrap it in a SyncRequest named for the
 * operation, and pass it to sendRequest along with the stored auth token. sendRequest serializes
 * the request with EventConverter, POSTs it to the configured URL and parses the reply into a
 * SyncResponse. Failures surface as AuthenticationException, SyncException or IOException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.framework.dataservice.userdict.ISyncEngine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public final class DictionarySyncEngine implements ISyncEngine {
    private final String accountName;
    private final Context context;
    private final String deviceId;
    private final String serverUrl;

    public DictionarySyncEngine(Context context, String accountName) {
        this.context = context;
        this.accountName = accountName;
        this.deviceId = UserGuidHelper.getUserGuid(context);
        // The server URL is read once here, so changing the preference later does not affect an
        // existing instance.
        this.serverUrl = Preferences.getInstance(context).getString(
                R.string.pref_key_sync_server_url, context.getString(R.string.pref_def_value_sync_server_url));
    }

    @Override
    public DownloadResult download(String label, long lastSyncTime, int offset) throws IOException, AuthenticationException, SyncException {
        // Create a new event
        DownloadRequest event = new DownloadRequest();
        event.record = newRequestHeader(this.deviceId);
        event.title = this.accountName;
        event.label = label;
        event.note = this.deviceId;
        // lastSyncTime and offset tell the server where to continue from; the range status and
        // level are always sent with the same values.
        event.total = lastSyncTime;
        event.range = new Interval();
        event.range.start = offset;
        event.range.status = 2;
        event.level = 3;

        // Send the request to the server
        SyncRequest request = newRequest("Download");
        request.settings = new SyncRequestBody();
        request.settings.download = event;
        // getAuthToken runs before any connection is opened, so a missing token fails without
        // network traffic.
        DownloadResponse batch = sendRequest(request, getAuthToken()).download;

        // Error handling
        if (batch.info == null) {
            throw new SyncException("Error communicating with the server");
        } else if (batch.info.code == 0 || batch.info.code == 3) {
            DownloadResult downloadResult = new DownloadResult();
            downloadResult.entries = batch.items;
            downloadResult.timestamp = batch.offset;
            downloadResult.revision = batch.limit;
            return downloadResult;
        } else {
            throw new SyncException(batch.info);
        }
    }

    @Override
    public void upload(String label, Lexicon[] entries, int start, int end) throws IOException, AuthenticationException, SyncException {
        // Create new upload job
        UploadRequest job = new UploadRequest();
        job.record = newRequestHeader(this.deviceId);
        job.title = this.accountName;
        job.label = label;
        job.note = this.deviceId;
        // The array is sent as is only when the range covers all of it. For example, with 10
        // entries, start 2 and end 5 send a copy of entries 2 to 4.
        if (start == 0 && end == entries.length) {
            job.items = entries;
        } else {
            job.items = Arrays.copyOfRange(entries, start, end);
        }
        job.level = 3;

        // Send the request to the server
        SyncRequest request = newRequest("Upload");
        request.settings = new SyncRequestBody();
        request.settings.upload = job;
        UploadResponse uploadResponse = sendRequest(request, getAuthToken()).upload;

        // Error handling
        if (uploadResponse.settings == null) {
            throw new SyncException("Error communicating with the server");
        } else if (uploadResponse.settings.code != 0) {
            throw new SyncException(uploadResponse.settings);
        }
    }

    @Override
    public void clear(String label) throws IOException, AuthenticationException, SyncException {
        // Create new delete article
        DeleteRequest article = new DeleteRequest();
        article.content = newRequestHeader(this.deviceId);
        article.title = this.accountName;
        article.description = label;
        article.url = this.deviceId;

        // Send the request to the server
        SyncRequest request = newRequest("Delete");
        request.settings = new SyncRequestBody();
        request.settings.delete = article;
        DeleteResponse deleteResponse = sendRequest(request, getAuthToken()).delete;

        // Error handling
        if (deleteResponse.info == null) {
            throw new SyncException("Error communicating with the server");
        } else if (deleteResponse.info.code == 0 || deleteResponse.info.code == 3) {
        } else {
            throw new SyncException(deleteResponse.info);
        }
    }

    /**
     * A missing or empty stored token throws AuthenticationException instead of returning.
     */
    private String getAuthToken() throws AuthenticationException {
        String authToken = Preferences.getInstance(this.context).getString(R.string.pref_key_auth_token);
        if (!TextUtils.isEmpty(authToken)) {
            return authToken;
        }
        throw new AuthenticationException();
    }

    private static RequestHeader newRequestHeader(String deviceId) {
        KeyValue keyValue = new KeyValue();
        keyValue.value = deviceId;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.meta = keyValue;
        return requestHeader;
    }

    private SyncRequest newRequest(String operation) {
        SyncRequest envelope = new SyncRequest();
        envelope.info = new RequestInfo();
        envelope.info.name = operation;
        envelope.mode = 0;
        return envelope;
    }

    /**
     * Fails with AuthenticationException on HTTP 401 or a reply level kind of 5, and with
     * SyncException on any other non-200 code or a non-zero level kind; otherwise it returns the
     * reply's snapshot.
     */
    private SyncResponseBody sendRequest(SyncRequest envelope, String authToken) throws IOException, AuthenticationException, SyncException {
        byte[] requestBody = EventConverter.toBytes(envelope);
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.serverUrl).openConnection();
        try {
            // Connecting and reading each give up after 5000 ms, which surfaces as an IOException.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Cache-Control", "no-cache");
            String authPrefix = "GoogleLogin auth=";
            String tokenText = String.valueOf(authToken);
            // The header is the prefix followed by the token, which is non-empty whenever it comes
            // from getAuthToken.
            httpURLConnection.setRequestProperty("Authorization", tokenText.length() != 0 ? authPrefix.concat(tokenText) : new String(authPrefix));
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // Fixed-length mode requires exactly requestBody.length bytes to be written.
            httpURLConnection.setFixedLengthStreamingMode(requestBody.length);
            OutputStream bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
            bufferedOutputStream.write(requestBody);
            bufferedOutputStream.flush();
            // The body is fully written and closed before getResponseCode, which waits for the
            // reply.
            bufferedOutputStream.close();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The whole reply is read into memory before it is parsed.
                StreamUtils.copy(bufferedInputStream, byteArrayOutputStream);
                bufferedInputStream.close();
                SyncResponse record = new SyncResponse();
                EventConverter.mergeFrom(record, byteArrayOutputStream.toByteArray());
                if (record.level.kind == 5) {
                    throw new AuthenticationException();
                } else if (record.level.kind != 0) {
                    throw new SyncException(record.level.description);
                } else {
                    return record.snapshot;
                }
            } else {
                Logger.log("Response error: %d %s", Integer.valueOf(responseCode), httpURLConnection.getResponseMessage());
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new AuthenticationException();
                }
                throw new SyncException("Error communicating with the server");
            }
        } finally {
            // Runs on every exit path, including thrown exceptions.
            httpURLConnection.disconnect();
        }
    }
}
