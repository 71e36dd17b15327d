// Working replacement for AndroidVideoCache's CacheListener (com.danikula.videocache; the library
// is not served here): told how much of a URL's media is stored, 100 once the file is complete.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
