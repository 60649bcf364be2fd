/*
 * Starts camera and album picks with request codes that encode which image slot asked, then loads
 * the picked image downsampled. It also deletes camera files, recycles bitmaps and renders views
 * to bitmaps. A camera pick stores its target in the static imageUriFromCamera, so only the latest
 * capture is remembered. Example: slot 2 sends 1002 for the camera and 2002 for the album, and
 * subtracting the base gives back 2.
 */
package com.dorletro.focustoresaojie.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照、相册选图和图片处理。拍照结果的requestCode为1000+index，相册为2000+index
 */
public class ImageUtils {

    /**
     * 最近一次拍照的输出文件，拍照返回后从这里取图
     */
    public static Uri imageUriFromCamera;

    public static void pickImageFromCamera(Activity activity, int index) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A millisecond timestamp gives each capture its own file name in the app's external
        // pictures directory.
        imageUriFromCamera = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, 1000 + index);
    }

    /**
     * The picked image comes back as data.getData().
     */
    public static void pickImageFromAlbum(Activity activity, int index) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2000 + index);
    }

    /**
     * 按尺寸缩小读取图片：inSampleSize取最大的2的幂，使宽高仍不小于width、height。
     * 无法读取时返回null
     */
    public static Bitmap compressImage(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight, allocating no pixels; decode
            // opens a new stream each time because it closes the one before.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            int sampleSize = 1;
            // Doubling stops before either side would fall below the target. Example: a 4000x3000
            // image for 1000x1000 reaches sample size 2, because 3000/4 = 750 is too small, and
            // decodes at about 2000x1500.
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed even when decoding throws; compressImage catches any exception
            // from here and returns null.
            in.close();
        }
    }

    /**
     * 删除拍照文件；只删除file:// 的Uri，null时不处理
     */
    public static void deleteImageUri(Context context, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        }
    }

    public static void clearBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 把未显示的View按其内容大小绘制成图片
     */
    public static Bitmap getBitmapFromView(View view) {
        // UNSPECIFIED lets the view take the size its content wants. Layout has to run before draw
        // so that children have positions.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps createBitmap from getting a zero width or height for an empty view,
        // since it rejects those.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
