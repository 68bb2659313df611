/*
 * Computes the last element a stepped integer range actually reaches, using a modulo that is never
 * negative.
 */
package app.util2;

public final class IntProgressionKt {
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // For 0 to 10 step 3, differenceModulo(10, 0, 3) is 1, so the last element is 9.
                end -= differenceModulo(end, start, step);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }

            if (start > end) {
                end += differenceModulo(start, end, -step);
            }
        }

        return end;
    }

    public static final int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    public static final int mod(int a, int b) {
        int remainder = a % b;
        // mod(-1, 3) gives 2 rather than -1.
        return remainder >= 0 ? remainder : remainder + b;
    }
}
