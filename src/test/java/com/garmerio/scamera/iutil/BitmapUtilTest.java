/*
 * Runs BitmapUtil and BitmapSizer under Robolectric. Real JPEG bytes or files are decoded and
 * checked against the screen's pixel count, the sample-size arithmetic is checked directly, and
 * scaling and saving are checked for ratio, reuse and failure results. Saving depends on the
 * shadowed external storage state, which each test sets before it calls saveBitmap.
 */
package com.garmerio.scamera.iutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.garmerio.scamera.iapplication.AppPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes Bitmap encoding and decoding do real pixel work, so the JPEG sizes
 * read back are real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {

    /**
     * Compresses a blank ARGB bitmap of the given size to JPEG at quality 90, giving input with
     * known bounds.
     */
    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The first check shows that scaling was needed and the second that it happened. The third
     * cross-multiplies to show the ratio was kept: had 1600×1200 come back as 800×600, both sides
     * would be 960000.
     */
    private static void assertFitsScreen(Bitmap bitmap, int width, int height) {
        Context context = RuntimeEnvironment.getApplication();
        int screenPixels = ScreenUtil.getScreenWidth(context) * ScreenUtil.getScreenHeight(context);
        assertTrue(width * height > screenPixels);
        assertTrue(bitmap.getWidth() * bitmap.getHeight() <= screenPixels);
        assertEquals(width * bitmap.getHeight(), height * bitmap.getWidth());
    }

    @Test
    public void decodeBytesScaledFitsTheScreen() {
        assertFitsScreen(BitmapUtil.decodeBytesScaled(jpeg(1600, 1200)), 1600, 1200);
        // A 100×80 image is already under the screen budget, so it comes back at full width.
        assertEquals(100, BitmapUtil.decodeBytesScaled(jpeg(100, 80)).getWidth());
        // Null bytes give null rather than an exception.
        assertNull(BitmapUtil.decodeBytesScaled(null));
    }

    @Test
    public void decodeFileScaledFitsTheScreen() throws Exception {
        // The same JPEG bytes go through a temporary file, so the path-based decode is checked
        // against the same numbers as the byte-based one.
        File file = File.createTempFile("big", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(1600, 1200));
        }
        assertFitsScreen(BitmapUtil.decodeFileScaled(file.getPath()), 1600, 1200);
        // A path that names no readable file gives null.
        assertNull(BitmapUtil.decodeFileScaled(""));
    }

    @Test
    public void calculateSampleSizeTakesTheSmallestPowerOfTwo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 1000;
        options.outHeight = 1000;
        // 1000×1000 is exactly 1000000 pixels and fits, so the result is 1. One pixel less of
        // budget forces 2 (250000 pixels), and 249999 forces 4; -1 skips the loop entirely.
        assertEquals(1, BitmapSizer.calculateSampleSize(options, -1, 1000000));
        assertEquals(2, BitmapSizer.calculateSampleSize(options, -1, 999999));
        assertEquals(4, BitmapSizer.calculateSampleSize(options, -1, 249999));
        assertEquals(1, BitmapSizer.calculateSampleSize(options, -1, -1));
    }

    @Test
    public void scaleBitmapKeepsTheRatio() {
        // 2000×1500 scaled to a width of 1000 keeps the 4:3 ratio, giving 1500×1000/2000 = 750 in
        // height.
        Bitmap scaled = BitmapUtil.scaleBitmap(Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888), 1000);
        assertEquals(1000, scaled.getWidth());
        assertEquals(750, scaled.getHeight());
        Bitmap narrow = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888);
        // A bitmap already within the bound is returned as the same object, not a copy.
        assertSame(narrow, BitmapUtil.scaleBitmap(narrow, 1000));
    }

    @Test
    public void saveBitmapWritesJpegIntoImageDir() {
        // The test saves twice under one name; reading back 40×10 shows that the second save
        // replaced the first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BitmapUtil.saveBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), 90, "a.jpg");
        String path = BitmapUtil.saveBitmap(Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888), 90, "a.jpg");
        assertEquals(AppPaths.imageDir + "a.jpg", path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(40, saved.getWidth());
        assertEquals(10, saved.getHeight());
        // The two failures give different results: a null bitmap gives an empty string, while
        // storage that is not mounted gives null.
        assertEquals("", BitmapUtil.saveBitmap(null, 90, "b.jpg"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(BitmapUtil.saveBitmap(saved, 90, "b.jpg"));
    }
}
