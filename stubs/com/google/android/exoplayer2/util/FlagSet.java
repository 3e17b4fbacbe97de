// Stand-in for ExoPlayer 2 (FlagSet): a set of event flags.
package com.google.android.exoplayer2.util;

public final class FlagSet {
    public final int[] flags;

    /**
     * The array is kept as given, duplicates included, while ExoPlayer's FlagSet holds each flag
     * once.
     */
    public FlagSet(int... flags) { this.flags = flags; }
}
