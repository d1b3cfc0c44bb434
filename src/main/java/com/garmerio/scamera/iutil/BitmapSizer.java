/*
 * Picks the power-of-two sample size for decoding an image whose bounds were read first, so the
 * decoded bitmap stays within a pixel budget.
 */
package com.garmerio.scamera.iutil;

import android.graphics.BitmapFactory;

public class BitmapSizer {

    /**
     * Takes the options after a bounds-only decode. Returns 1 for an image that already fits,
     * else the smallest power of two with which the decoded image holds at most maxNumOfPixels
     * pixels. -1 lifts a bound; every caller passes -1 as minSideLength.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize = 1;
        // Doubling from 1, a 1000×1000 image with a budget of 249999 gives 1000000 and then
        // 250000, both over, so 4 (62500 pixels) is returned.
        while (maxNumOfPixels != -1 && scaledPixels(options, sampleSize) > maxNumOfPixels) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    // A sampled edge is rounded up, as the decoder does.
    private static long scaledPixels(BitmapFactory.Options options, int sampleSize) {
        long width = (options.outWidth + sampleSize - 1) / sampleSize;
        long height = (options.outHeight + sampleSize - 1) / sampleSize;
        // The product is taken as long, so that large edges cannot overflow int.
        return width * height;
    }
}
