// Working replacement for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache; the
// library is not served here): a small HTTP proxy on the loopback interface. A player or reader
// given getProxyUrl(url) gets the media from the origin through the proxy, which stores it at the
// same time in a file under the app's cache folder; once complete, the file is kept (oldest files
// go beyond maxCacheSize), isCached(url) is true and getProxyUrl(url) points at the stored file,
// which plays without the network. Listeners hear the stored share of each URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the video cache proxy", e);
        }
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptClients();
            }
        }, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir, maxCacheSize);
        }
    }

    /** The stored file's URL when url is cached, else the proxy's URL that fetches and stores it. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True only when the whole media of url is stored. */
    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    /**
     * Listeners are called here on the proxy's worker thread, unlike the library, which delivers
     * onCacheAvailable on the main thread.
     */
    private void notifyListeners(File file, String url, int percents) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) return;
        for (CacheListener listener : list) {
            listener.onCacheAvailable(file, url, percents);
        }
    }

    /** The file that holds url's media once it is complete: a hash of the URL plus its extension. */
    File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            // File names here are a SHA-1 hash of the URL, while the library names them by MD5, so
            // files stored by one are not found by the other.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format(Locale.US, "%02x", b));
            return new File(cacheDir, name + extension);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptClients() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                }, "video-cache-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Answers one request "GET /<encoded url>" from the stored file or from the origin. */
    private void serve(Socket client) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] requestLine = String.valueOf(reader.readLine()).split(" ");
            String range = null;
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                if (header.toLowerCase(Locale.US).startsWith("range:")) range = header.substring(6).trim();
            }
            // A range from the first byte on is the whole media: answered in full and stored.
            if ("bytes=0-".equals(range)) range = null;
            OutputStream out = client.getOutputStream();
            if (requestLine.length < 2 || requestLine[1].length() < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String url = URLDecoder.decode(requestLine[1].substring(1), "UTF-8");
            File file = cacheFile(url);
            if (file.exists() && range == null) {
                file.setLastModified(System.currentTimeMillis());
                writeHead(out, "200 OK", file.length(), null);
                copy(new FileInputStream(file), out, null, null, url, file.length());
            } else {
                fetch(url, range, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Relays url from the origin. A whole answer (200) is stored on the way and kept when it is
     * complete; a partial one (206, asked with a Range) is only relayed.
     */
    private void fetch(String url, String range, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) connection.setRequestProperty("Range", range);
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            code = -1;
        }
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            out.write(("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            connection.disconnect();
            return;
        }
        long length = connection.getContentLengthLong();
        if (code == HttpURLConnection.HTTP_PARTIAL) {
            writeHead(out, "206 Partial Content", length, connection.getHeaderField("Content-Range"));
            copy(connection.getInputStream(), out, null, null, url, length);
            return;
        }
        writeHead(out, "200 OK", length, null);
        File file = cacheFile(url);
        File partial = new File(cacheDir, file.getName() + "." + Thread.currentThread().getId() + ".download");
        try {
            long copied = copy(connection.getInputStream(), out, new FileOutputStream(partial), file, url, length);
            if ((length < 0 || copied == length) && (file.exists() || partial.renameTo(file))) {
                file.setLastModified(System.currentTimeMillis());
                trim(file);
                notifyListeners(file, url, 100);
            }
        } finally {
            partial.delete();
        }
    }

    private static void writeHead(OutputStream out, String status, long length, String contentRange) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        if (length >= 0) head.append("Content-Length: ").append(length).append("\r\n");
        if (contentRange != null) head.append("Content-Range: ").append(contentRange).append("\r\n");
        head.append("Accept-Ranges: bytes\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Copies in to out, and to store when given, telling url's listeners the stored percentage
     * as it grows. Returns the number of bytes copied.
     */
    private long copy(InputStream in, OutputStream out, OutputStream store, File file, String url, long length) throws IOException {
        long copied = 0;
        int lastPercents = -1;
        byte[] buffer = new byte[8192];
        try {
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                if (store != null) store.write(buffer, 0, read);
                out.write(buffer, 0, read);
                copied += read;
                int percents = length > 0 ? (int) (copied * 100 / length) : 0;
                if (store != null && percents != lastPercents && percents < 100) {
                    lastPercents = percents;
                    notifyListeners(file, url, percents);
                }
            }
            out.flush();
        } finally {
            in.close();
            if (store != null) store.close();
        }
        return copied;
    }

    /** Deletes the least recently used files while the cache is larger than its limit. */
    private synchronized void trim(File keep) {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        List<File> complete = new ArrayList<>();
        long total = 0;
        for (File f : files) {
            if (f.getName().endsWith(".download")) continue;
            complete.add(f);
            total += f.length();
        }
        File[] sorted = complete.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : sorted) {
            if (total <= maxCacheSize) break;
            if (f.equals(keep)) continue;
            total -= f.length();
            f.delete();
        }
    }
}
