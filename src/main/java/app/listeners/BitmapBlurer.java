/*
 * Produces a smaller, blurred copy of a bitmap. It scales the input to 30% on each side, takes a
 * mutable copy, and runs a separable weighted blur over the RGB channels, first along every row
 * and then down every column. The row pass reads packed pixels and writes per-channel values into
 * the reds, greens and blues arrays. The column pass reads those arrays and writes the result back
 * into the packed pixel array, which is then stored into the copy. The input bitmap is recycled
 * before returning, so callers must not use it afterwards.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.fenveno.donottouch.activities.ImageViewerActivity;

import java.lang.reflect.Array;

import app.intruder.ErrorLogger;

public final class BitmapBlurer {
    public final ImageViewerActivity imageViewerActivity;

    public BitmapBlurer(ImageViewerActivity imageViewerActivity) {
        this.imageViewerActivity = imageViewerActivity;
    }

    // Downscales the bitmap to 30% and applies a stack blur with radius 2.
    public final Bitmap blur(Bitmap bitmap) {
        this.imageViewerActivity.getClass();
        // Each side is rounded separately, so 1000x750 gives 300x225. An input side of 1 rounds to
        // 0, and createScaledBitmap throws IllegalArgumentException for a zero size.
        int scaledWidth = Math.round(bitmap.getWidth() * 0.3f);
        int scaledHeight = Math.round(bitmap.getHeight() * 0.3f);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        // The copy is requested mutable because setPixels at the end throws on an immutable
        // bitmap.
        Bitmap copy = scaled.copy(scaled.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        int level = ErrorLogger.defaultCode;
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int[] reds = new int[size];
        int[] greens = new int[size];
        int[] blues = new int[size];
        // In the row pass, offsets holds clamped source columns, and in the column pass it holds
        // clamped row starts. It is sized to the longer side so both passes can share it.
        int[] offsets = new int[Math.max(width, height)];
        // This is a lookup for dividing by 9, the sum of the kernel weights 1,2,3,2,1. The largest
        // weighted sum is 255*9 = 2295, so 2304 entries cover every sum; for example, a flat red
        // of 200 sums to 1800, and divide[1800] is 200.
        int[] divide = new int[2304];
        for (int i = 0; i < 2304; i++) {
            divide[i] = i / 9;
        }
        // This is a five-slot ring holding the RGB of the window from x-2 to x+2, and stackPointer
        // marks the slot of the centre pixel.
        int[][] stack = (int[][]) Array.newInstance(int.class, 5, 3);
        int index = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Primes the window for the row's first pixel. Indexes below 0 clamp to 0, so the left
            // edge pixel fills the slots for -2, -1 and 0. The out sums hold the centre and left
            // half, and the in sums hold the right half.
            for (int i = -2; i <= 2; i++) {
                int pixel = pixels[Math.min(maxX, Math.max(i, 0)) + index];
                int[] entry = stack[i + 2];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = 3 - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = 2;
            // At each step the loop emits sum/9 and subtracts the left-half total. It then evicts
            // the slot leaving the window and loads the pixel three to the right, clamped to the
            // last column, into it. It adds the right-half total, advances the centre and moves
            // the new centre from the in sums to the out sums.
            for (int x = 0; x < width; x++) {
                reds[index] = divide[redSum];
                greens[index] = divide[greenSum];
                blues[index] = divide[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer + 3) % 5];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (y == 0) {
                    // Offsets depend only on x, so they are filled on the first row and reused for
                    // every later row.
                    offsets[x] = Math.min(x + 3, maxX);
                }
                int pixel = pixels[rowOffset + offsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % 5;
                int[] next = stack[stackPointer % 5];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                index++;
            }
            rowOffset += width;
        }
        for (int x = 0; x < width; x++) {
            // rowStart begins two rows above the top, and Math.max makes rows -2 and -1 read row
            // 0. The check at the loop's end stops advancing once i reaches maxY, so a
            // one-pixel-high image reads row 0 for all five slots.
            int rowStart = -2 * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            for (int i = -2; i <= 2; i++) {
                int position = Math.max(0, rowStart) + x;
                int[] entry = stack[i + 2];
                entry[0] = reds[position];
                entry[1] = greens[position];
                entry[2] = blues[position];
                int weight = 3 - Math.abs(i);
                redSum += reds[position] * weight;
                greenSum += greens[position] * weight;
                blueSum += blues[position] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (i < maxY) {
                    rowStart += width;
                }
            }
            int position = x;
            int stackPointer = 2;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha byte and replaces only the RGB bytes with the blurred
                // values.
                pixels[position] = pixels[position] & ~0xffffff | divide[redSum] << 16 | divide[greenSum] << 8 | divide[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer + 3) % 5];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (x == 0) {
                    // During the first column this overwrites the row-pass offsets with row starts
                    // clamped to the last row, and later columns reuse them.
                    offsets[y] = Math.min(y + 3, maxY) * width;
                }
                int source = offsets[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % 5;
                int[] next = stack[stackPointer];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                position += width;
            }
        }
        int level2 = ErrorLogger.defaultCode;
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        // The input is recycled here, so the returned copy is the only usable result.
        bitmap.recycle();
        return copy;
    }
}
