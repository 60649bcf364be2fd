package com.dorletro.focustoresaojie.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转Base64
 */
public class Base64Util {

    /**
     * JPEG (quality 40, as AddNewShopActivity uploads) in standard Base64 without line breaks;
     * null for a null bitmap.
     */
    public static String imgToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
