/*
 * Stand-in for the wheelview library (com.contrarywind): an item that gives its own wheel text;
 * other items are shown by toString().
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
