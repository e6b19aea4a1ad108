package com.bradevik.csl.backeightrounds.bean.viewModel;

/**
 * A tile of the progress management grid: icon and name.
 */
public class ProgressGridItem {
    private final int resId;
    private final String name;

    public ProgressGridItem(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
