// Stand-in for Brightcove player (DownloadRequestSet): a set of download requests.
package com.brightcove.player.store;

import com.brightcove.player.network.DownloadManager;
import java.util.ArrayList;
import java.util.List;

public class DownloadRequestSet {
    public final List<DownloadManager.Request> requests = new ArrayList<>();
}
