// Stand-in for Brightcove player (DownloadManager): only its Request type.
package com.brightcove.player.network;

public class DownloadManager {
    public static class Request {}
}
