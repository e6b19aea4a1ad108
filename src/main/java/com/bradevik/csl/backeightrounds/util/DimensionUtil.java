package com.bradevik.csl.backeightrounds.util;

/**
 * Converts density-independent pixels to pixels.
 */
public class DimensionUtil {

    /**
     * dp times the screen density, rounded: 36 dp at density 3 gives 108 px.
     */
    public static int dp2px(float density, int dp) {
        return (int) (dp * density + 0.5f);
    }
}
