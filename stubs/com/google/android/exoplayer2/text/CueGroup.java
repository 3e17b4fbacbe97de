// Stand-in for ExoPlayer 2 (CueGroup): a group of cues, passed through only.
package com.google.android.exoplayer2.text;

public final class CueGroup {}
