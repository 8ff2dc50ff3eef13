/*
 * Stand-in for the wheelview library (com.contrarywind): told the index a wheel stopped on after
 * the user turned it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
