// Stand-in for Android-PickerView's wheel listener (com.contrarywind, not served by any registry here): only the
// members this project calls, written from its callers.
package com.contrarywind.listener;

/**
 * Told the index of the item a wheel settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
