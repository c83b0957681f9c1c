// Stands in for the dictionary sync server (the maker's server behind DictionarySyncEngine's
// address, not available): a loopback HTTP server that keeps each account's dictionary entries and
// answers the engine's Download, Upload and Delete requests in the project's own message format.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the entries per account and dictionary label, each with the time it was uploaded and the
 * device that sent it. A download returns the entries uploaded after the given time by other
 * devices, and the server's time to ask from next. A request without a token is refused (401).
 */
public final class DictionarySyncServer {
  private static final String AUTH_PREFIX = "GoogleLogin auth=";

  /** An uploaded entry and the device it came from. */
  private static final class StoredEntry {
    final Lexicon entry;
    final String deviceId;

    StoredEntry(Lexicon entry, String deviceId) {
      this.entry = entry;
      this.deviceId = deviceId;
    }
  }

  private final HttpServer server;
  private final Map<String, List<StoredEntry>> dictionaries = new HashMap<String, List<StoredEntry>>();
  private long lastTime;

  /** Listens on the loopback address at port (0 = any free port) under the path /sync/dict. */
  public DictionarySyncServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/sync/dict", exchange -> handle(exchange));
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** The address to give DictionarySyncEngine (setting pref_key_sync_server_url). */
  public String getUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/sync/dict";
  }

  /** The words kept, per account. */
  public synchronized Map<String, List<String>> words() {
    Map<String, List<String>> words = new TreeMap<String, List<String>>();
    for (Map.Entry<String, List<StoredEntry>> dictionary : dictionaries.entrySet()) {
      for (StoredEntry stored : dictionary.getValue()) {
        words.computeIfAbsent(dictionary.getKey().split("\n")[0], k -> new ArrayList<String>())
            .add(stored.entry.text);
      }
    }
    return words;
  }

  private void handle(HttpExchange exchange) throws IOException {
    byte[] body = exchange.getRequestBody().readAllBytes();
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    if (auth == null || !auth.startsWith(AUTH_PREFIX) || auth.length() == AUTH_PREFIX.length()) {
      exchange.sendResponseHeaders(401, -1);
      exchange.close();
      return;
    }
    SyncRequest request = (SyncRequest) EventConverter.mergeFrom(new SyncRequest(), body);
    SyncResponse reply = new SyncResponse();
    reply.level = new ResponseStatus();
    reply.snapshot = new SyncResponseBody();
    synchronized (this) {
      long now = Math.max(System.currentTimeMillis(), lastTime + 1);
      lastTime = now;
      if ("Upload".equals(request.info.name)) {
        UploadRequest job = request.settings.upload;
        List<StoredEntry> entries = entries(job.title, job.label);
        for (Lexicon item : job.items) {
          remove(entries, item);
          item.timestamp = now;
          entries.add(new StoredEntry(item, job.note));
        }
        reply.snapshot.upload = new UploadResponse();
        reply.snapshot.upload.settings = new ErrorInfo();
      } else if ("Download".equals(request.info.name)) {
        DownloadRequest event = request.settings.download;
        List<Lexicon> found = new ArrayList<Lexicon>();
        for (StoredEntry stored : entries(event.title, event.label)) {
          if (stored.entry.timestamp > event.total && !stored.deviceId.equals(event.note)) {
            found.add(stored.entry);
          }
        }
        DownloadResponse batch = new DownloadResponse();
        batch.info = new ErrorInfo();
        batch.items = found.subList((int) Math.min(event.range.start, found.size()), found.size())
            .toArray(Lexicon.EMPTY);
        batch.offset = now;
        batch.limit = now;
        reply.snapshot.download = batch;
      } else if ("Delete".equals(request.info.name)) {
        DeleteRequest article = request.settings.delete;
        dictionaries.remove(article.title + "\n" + article.description);
        reply.snapshot.delete = new DeleteResponse();
        reply.snapshot.delete.info = new ErrorInfo();
      } else {
        reply.level.kind = 1;
        reply.level.description = "Unknown request: " + request.info.name;
      }
    }
    byte[] out = EventConverter.toBytes(reply);
    exchange.sendResponseHeaders(200, out.length);
    OutputStream stream = exchange.getResponseBody();
    stream.write(out);
    stream.close();
  }

  private List<StoredEntry> entries(String account, String label) {
    String key = account + "\n" + label;
    List<StoredEntry> entries = dictionaries.get(key);
    if (entries == null) {
      entries = new ArrayList<StoredEntry>();
      dictionaries.put(key, entries);
    }
    return entries;
  }

  /** Drops the stored entry with the same word and reading, which item replaces. */
  private static void remove(List<StoredEntry> entries, Lexicon item) {
    for (Iterator<StoredEntry> it = entries.iterator(); it.hasNext(); ) {
      Lexicon stored = it.next().entry;
      if (stored.text.equals(item.text) && String.join(" ", stored.keys).equals(String.join(" ", item.keys))) {
        it.remove();
      }
    }
  }

  /** Runs the server on the port given (default 8089) until the process ends. */
  public static void main(String[] args) throws IOException {
    DictionarySyncServer server = new DictionarySyncServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    server.start();
    System.out.println(server.getUrl());
  }
}
