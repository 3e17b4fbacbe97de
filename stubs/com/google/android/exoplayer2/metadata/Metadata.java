// Stand-in for ExoPlayer 2 (Metadata): media metadata, passed through only.
package com.google.android.exoplayer2.metadata;

public final class Metadata {}
