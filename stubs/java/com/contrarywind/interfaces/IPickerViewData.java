// Stand-in for Android-PickerView's item text interface (com.contrarywind, not served by any registry here): only
// the members this project calls, written from its callers.
package com.contrarywind.interfaces;

/**
 * An item that names the text a WheelView shows for it; other items show toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
