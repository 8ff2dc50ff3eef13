/*
 * Stand-in for the AndroidPicker library (cn.addapp.pickers): the items chosen on a linkage
 * picker's wheels (third is null when it has two wheels).
 */
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}
