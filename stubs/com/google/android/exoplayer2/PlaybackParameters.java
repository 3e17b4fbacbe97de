// Stand-in for ExoPlayer 2 (PlaybackParameters): playback parameters, passed through only.
package com.google.android.exoplayer2;

public final class PlaybackParameters {}
