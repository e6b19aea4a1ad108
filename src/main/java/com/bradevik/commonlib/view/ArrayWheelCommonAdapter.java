/*
 * Feeds a fixed list of SelectCommonBean to the picker wheel, treating a null list as empty.
 */
package com.bradevik.commonlib.view;

import com.bradevik.commonlib.bean.SelectCommonBean;
import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over SelectCommonBean items; the wheel shows each item's name (its toString()).
 */
public class ArrayWheelCommonAdapter implements WheelAdapter<SelectCommonBean> {
    private final List<SelectCommonBean> items;

    public ArrayWheelCommonAdapter(List<SelectCommonBean> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SelectCommonBean getItem(int index) {
        // An index outside 0..count-1, or any index on a null list, yields null instead of an
        // exception.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(SelectCommonBean o) {
        // Lookup goes by the items' equals; the result is -1 when the item is absent or the list
        // is null.
        return items == null ? -1 : items.indexOf(o);
    }
}
