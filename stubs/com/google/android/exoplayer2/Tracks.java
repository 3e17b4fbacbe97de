// Stand-in for ExoPlayer 2 (Tracks): the tracks, passed through only.
package com.google.android.exoplayer2;

public final class Tracks {}
