// Stand-in for Brightcove player (OfflineLicenseManager): builds the DRM for a scheme.
package com.brightcove.player.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import java.util.Map;
import java.util.UUID;

public class OfflineLicenseManager {
    public static final class Drm implements ExoMediaDrm {
        public final UUID scheme;
        public final Map<String, String> properties;

        Drm(UUID scheme, Map<String, String> properties) {
            this.scheme = scheme;
            this.properties = properties;
        }
    }

    public static ExoMediaDrm a(OfflineLicenseManager manager, Map<String, String> optionalParams, UUID uuid) {
        return new Drm(uuid, optionalParams);
    }
}
