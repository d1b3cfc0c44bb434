/*
 * Decodes images from a byte array or file path at a reduced sample size capped by the screen's
 * pixel count, shrinks bitmaps wider than a given width while keeping aspect ratio, and writes
 * bitmaps as JPEG files into the app image directory. Both decode methods use the same two-pass
 * BitmapFactory sequence. A bounds-only pass fills the options with the source size, the sample
 * size is computed from it, and a second pass decodes the pixels. Failures come back as null
 * rather than as thrown exceptions.
 */
package com.garmerio.scamera.iutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;

import com.garmerio.scamera.iapplication.AppPaths;
import com.garmerio.scamera.iapplication.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static Bitmap decodeBytesScaled(byte[] imageBytes) {
        if (imageBytes != null) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this pass only writes outWidth and outHeight into opt
            // and returns no bitmap; calculateSampleSize needs those sizes.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opt);
            // -1 is passed as the side-length argument, so the only limit supplied is the pixel
            // count; for example, a 1080 by 1920 screen gives maxNumOfPixels 2073600.
            int minSideLength = -1;
            int maxNumOfPixels = ScreenUtil.getScreenWidth(MyApplication.getContext())
                    * ScreenUtil.getScreenHeight(MyApplication.getContext());
            opt.inSampleSize = BitmapSizer.calculateSampleSize(opt,
                    minSideLength, maxNumOfPixels);
            // Must be cleared, or the second decode would again return only bounds and no bitmap.
            opt.inJustDecodeBounds = false;
            opt.inInputShareable = true;
            opt.inPurgeable = true;
            try {
                return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opt);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static Bitmap decodeFileScaled(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            // Same two-pass sequence as decodeBytesScaled, reading the file twice; a null or empty
            // path returns null without touching the file system.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opt);
            int minSideLength = -1;
            int maxNumOfPixels = ScreenUtil.getScreenWidth(MyApplication.getContext())
                    * ScreenUtil.getScreenHeight(MyApplication.getContext());
            opt.inSampleSize = BitmapSizer.calculateSampleSize(opt,
                    minSideLength, maxNumOfPixels);
            opt.inJustDecodeBounds = false;
            opt.inInputShareable = true;
            opt.inPurgeable = true;
            try {
                return BitmapFactory.decodeFile(imgPath, opt);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        // 得到图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Bitmaps narrower than maxWidth are returned unchanged rather than upscaled; an equal
        // width goes on with a ratio of 1.
        if (width < maxWidth) {
            return bitmap;
        }
        // One ratio on both axes keeps the aspect ratio; for example, width 2000 and maxWidth 800
        // give 0.4, so 2000 by 1500 becomes 800 by 600. The final true turns on filtering.
        float ratio = (float) maxWidth / width;
        // 创建操作图片用的 matrix 对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static String saveBitmap(Bitmap bitmap, int quality, String fileName) {
        // A null bitmap returns an empty string, while unmounted storage and write failures return
        // null, so callers must check for both.
        if (bitmap == null) {
            return "";
        }
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File dirFile = new File(AppPaths.imageDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // No separator is added here, so fileName is joined to imageDir exactly as given.
        String path = AppPaths.imageDir + fileName;
        File file = new File(path);
        FileOutputStream out = null;
        try {
            // Any existing file with the same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return path;
        } catch (IOException e) {
            // a failed write falls through to return null
        } finally {
            // The stream is flushed and closed here after both success and IOException; an
            // exception in this block returns null, which overrides the path returned by the try.
            try {
                out.flush();
                out.close();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
