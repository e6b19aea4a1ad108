// Stand-in for Android-PickerView's wheel adapter (com.contrarywind, not served by any registry here): only the
// members this project calls, written from its callers.
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
