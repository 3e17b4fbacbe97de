// Stand-in for ExoPlayer 2 (TrackSelectionParameters): track selection parameters, passed through only.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionParameters {}
