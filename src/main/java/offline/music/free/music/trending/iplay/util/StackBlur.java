/*
 * Blurs a bitmap by running one blurLine pass over every row and then over every column of its
 * ARGB pixel array, which gives a separable two-dimensional triangle-weighted blur. stackBlur
 * chooses the bitmap to work on, copies its pixels out and writes the blurred pixels back. All
 * four channels, alpha included, are blurred.
 */
package offline.music.free.music.trending.iplay.util;

import android.graphics.Bitmap;

/**
 * Stack blur: a fast approximation of a Gaussian blur. Each pass (rows, then columns) keeps a
 * running weighted sum of a window of 2r+1 pixels in which the weight rises linearly to the centre
 * and falls again ("a stack"), updating it pixel by pixel instead of recomputing it.
 */
public class StackBlur {

    /**
     * Blurs the bitmap with the given radius (1..254; less than 1 returns it as is).
     * With canReuseInBitmap a mutable bitmap is blurred in place, otherwise a copy is made.
     */
    public static Bitmap stackBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) {
            return source;
        }
        if (radius > 254) {
            radius = 254;
        }
        // A copy is made unless the caller allows reuse and the source is mutable ARGB_8888,
        // because setPixels needs a mutable bitmap and the channel math assumes 8-bit ARGB.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() && source.getConfig() == Bitmap.Config.ARGB_8888
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, w, h, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    static void blur(int[] pixels, int w, int h, int radius) {
        // One pair of buffers sized to the longer side serves both passes, and each pass uses only
        // its first w or h entries.
        int[] line = new int[Math.max(w, h)];
        int[] out = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            System.arraycopy(pixels, y * w, line, 0, w);
            blurLine(line, out, w, radius);
            System.arraycopy(out, 0, pixels, y * w, w);
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Columns are gathered into line because they are strided by w in the pixel array.
                line[y] = pixels[y * w + x];
            }
            blurLine(line, out, h, radius);
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = out[y];
            }
        }
    }

    /**
     * One pass over n pixels. The weight of the pixel at distance d from the centre is r+1-d, so
     * the weights sum to (r+1)^2. Edge pixels repeat beyond the ends.
     * sum = weighted sum; inSum = sum of the pixels entering (right half including the centre's
     * next), outSum = sum of those leaving (left half including the centre).
     */
    private static void blurLine(int[] in, int[] out, int n, int r) {
        // Example with r = 1: the weights are 1, 2, 1 and div is 4, so neighbours 0, 4, 8 give (0
        // + 8 + 8) / 4 = 4 for the middle pixel.
        int div = (r + 1) * (r + 1);
        int last = n - 1;
        long[] sum = new long[4];
        long[] inSum = new long[4];
        long[] outSum = new long[4];
        // window around index 0: positions -r..r, clamped
        for (int i = -r; i <= r; i++) {
            int p = in[clamp(i, last)];
            int weight = r + 1 - Math.abs(i);
            for (int c = 0; c < 4; c++) {
                int v = channel(p, c);
                sum[c] += (long) v * weight;
                if (i <= 0) {
                    outSum[c] += v;
                } else {
                    inSum[c] += v;
                }
            }
        }
        for (int x = 0; x < n; x++) {
            // The average is written before the shift, so out[x] is the window centred on x.
            out[x] = pack(sum, div);
            // move the centre from x to x+1:
            // every pixel at or left of x loses one weight, every pixel right of x gains one,
            // the pixel at x-r leaves and the pixel at x+r+1 enters.
            int leaving = in[clamp(x - r, last)];
            int entering = in[clamp(x + r + 1, last)];
            int centreNext = in[clamp(x + 1, last)];
            for (int c = 0; c < 4; c++) {
                // Example with r = 1 on 0, 4, 8: at x = 0 the sum is 4, outSum is 0 and inSum is
                // 4. The step gives 4 - 0 + (4 + 8) = 16, so out[1] = 16 / 4 = 4.
                sum[c] -= outSum[c];
                outSum[c] -= channel(leaving, c);
                inSum[c] += channel(entering, c);
                sum[c] += inSum[c];
                // the next centre moves from the entering half to the leaving half
                int v = channel(centreNext, c);
                inSum[c] -= v;
                outSum[c] += v;
            }
        }
    }

    private static int clamp(int i, int last) {
        return i < 0 ? 0 : (i > last ? last : i);
    }

    private static int channel(int p, int c) {
        return (p >>> (c * 8)) & 0xff;
    }

    private static int pack(long[] sum, int div) {
        int p = 0;
        for (int c = 0; c < 4; c++) {
            // The division truncates, and the cap at 255 keeps a value from spilling into the next
            // channel's byte.
            int v = (int) (sum[c] / div);
            if (v > 255) v = 255;
            p |= v << (c * 8);
        }
        return p;
    }
}
