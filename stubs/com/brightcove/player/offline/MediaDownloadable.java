// Stand-in for Brightcove player (MediaDownloadable): puts download requests into a set.
package com.brightcove.player.offline;

import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.store.DownloadRequestSet;
import java.util.Collections;

public class MediaDownloadable {
    public static void a(MediaDownloadable downloadable, DownloadManager.Request[] requests, DownloadRequestSet set) {
        Collections.addAll(set.requests, requests);
    }
}
