// Stand-in for ExoPlayer 2 (Player): a player; only its Commands type.
package com.google.android.exoplayer2;

public interface Player {
    final class Commands {}
}
