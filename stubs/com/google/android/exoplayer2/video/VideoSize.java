// Stand-in for ExoPlayer 2 (VideoSize): a video's size.
package com.google.android.exoplayer2.video;

/**
 * Lacks ExoPlayer's equals override, so sizes compare by identity.
 */
public final class VideoSize {
    public final int width, height, unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
