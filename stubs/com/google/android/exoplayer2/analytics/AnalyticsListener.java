// Stand-in for ExoPlayer 2 (AnalyticsListener): listener whose events default to no-ops.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.List;

public interface AnalyticsListener {
    final class EventTime {}

    /** The event times of the flagged events, copied when made. */
    final class Events {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes = new SparseArray<>();

        public Events(FlagSet flags, SparseArray<EventTime> all) {
            this.flags = flags;
            // A flag with no event time in all is stored as null here, while ExoPlayer's Events
            // throws on it through checkNotNull.
            for (int f : flags.flags) eventTimes.put(f, all.get(f));
        }
    }

    default void onVideoSizeChanged(EventTime t, VideoSize size) {}
    default void onVideoSizeChanged(EventTime t, int width, int height, int rotation, float ratio) {}
    default void onPlaybackParametersChanged(EventTime t, PlaybackParameters p) {}
    default void onCues(EventTime t, CueGroup cues) {}
    default void onCues(EventTime t, List cues) {}
    default void onAvailableCommandsChanged(EventTime t, Player.Commands c) {}
    default void onTrackSelectionParametersChanged(EventTime t, TrackSelectionParameters p) {}
    default void onTracksChanged(EventTime t, Tracks tracks) {}
    default void onMetadata(EventTime t, Metadata m) {}
    default void onEvents(Player player, Events events) {}
}
