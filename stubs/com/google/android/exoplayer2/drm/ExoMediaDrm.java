// Stand-in for ExoPlayer 2 (ExoMediaDrm): a media DRM and its provider.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    interface Provider { ExoMediaDrm acquireExoMediaDrm(UUID uuid); }
}
