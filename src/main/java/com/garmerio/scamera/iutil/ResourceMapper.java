/*
 * Maps a key position to the raw audio resource id played for that key, with one table for piano
 * keys and one for calculator keys. Each method starts from a fallback id, which positions with an
 * empty case keep. Positions outside 0 to 19 return 0, which is not a valid resource id.
 */
package com.garmerio.scamera.iutil;

import com.garmerio.scamera.R;

public class ResourceMapper {

    public static int getPianoRes(int position) {
        // Positions 11 to 19 keep this piano_c default because their cases only break.
        int rawId = R.raw.piano_c;
        switch (position) {
            case 0:
                rawId = R.raw.piano_0;
                break;
            case 1:
                rawId = R.raw.piano_1;
                break;
            case 2:
                rawId = R.raw.piano_2;
                break;
            case 3:
                rawId = R.raw.piano_3;
                break;
            case 4:
                rawId = R.raw.piano_4;
                break;
            case 5:
                rawId = R.raw.piano_5;
                break;
            case 6:
                rawId = R.raw.piano_6;
                break;
            case 7:
                rawId = R.raw.piano_7;
                break;
            case 8:
                rawId = R.raw.piano_8;
                break;
            case 9:
                rawId = R.raw.piano_9;
                break;
            case 10:
                rawId = R.raw.piano_d;
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                break;
            // Negative positions and anything above 19 yield 0, so a caller can test for 0 to skip
            // playback.
            default:
                rawId = 0;
                break;
        }
        return rawId;
    }

    public static int getCalcKeyRes(int position) {
        // Positions 15 and 16 keep this clear default, and every other position from 0 to 19 maps
        // to its own sound.
        int rawId = R.raw.clear;
        switch (position) {
            // Positions 0 to 9 map to the digit sounds in numeric order, so the position equals
            // the digit.
            case 0:
                rawId = R.raw.zero;
                break;
            case 1:
                rawId = R.raw.one;
                break;
            case 2:
                rawId = R.raw.two;
                break;
            case 3:
                rawId = R.raw.three;
                break;
            case 4:
                rawId = R.raw.four;
                break;
            case 5:
                rawId = R.raw.five;
                break;
            case 6:
                rawId = R.raw.six;
                break;
            case 7:
                rawId = R.raw.seven;
                break;
            case 8:
                rawId = R.raw.eight;
                break;
            case 9:
                rawId = R.raw.nine;
                break;
            case 10:
                rawId = R.raw.point;
                break;
            case 11:
                rawId = R.raw.plus;
                break;
            case 12:
                rawId = R.raw.minus;
                break;
            case 13:
                rawId = R.raw.multiply;
                break;
            case 14:
                rawId = R.raw.divide;
                break;
            case 15:
            case 16:
                break;
            case 17:
                rawId = R.raw.equal;
                break;
            case 18:
                rawId = R.raw.bracket;
                break;
            case 19:
                rawId = R.raw.percent;
                break;
            default:
                rawId = 0;
                break;
        }
        return rawId;
    }
}
