// Stand-in for Brightcove player (MediaPlayerPlayback): keeps the video and its last event.
package com.brightcove.player.playback;

import com.brightcove.player.event.Event;
import com.brightcove.player.model.Video;

public class MediaPlayerPlayback {
    public Video video;
    public Event lastEvent;

    public static void q(MediaPlayerPlayback playback, Video video, Event event) {
        playback.video = video;
        playback.lastEvent = event;
    }
}
