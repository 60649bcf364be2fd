// Stand-in for the Baidu map SDK's MapStatus: a camera position; NaN or null in a built status means "leave as is".
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final float zoom;
    public final float overlook;
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(float zoom, float overlook, LatLng target, LatLngBounds bound) {
        this.zoom = zoom;
        this.overlook = overlook;
        this.target = target;
        this.bound = bound;
    }

    public static class Builder {
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, overlook, null, null);
        }
    }
}
