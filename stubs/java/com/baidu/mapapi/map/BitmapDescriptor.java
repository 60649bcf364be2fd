// Stand-in for the Baidu map SDK's BitmapDescriptor: keeps the image source (resource, view or bitmap) it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {
    final int resId;
    final View view;
    final Bitmap bitmap;

    BitmapDescriptor(int resId, View view, Bitmap bitmap) {
        this.resId = resId;
        this.view = view;
        this.bitmap = bitmap;
    }

    /** Overlays keep this descriptor itself, so there is no copy to free. */
    public void recycle() {
    }
}
