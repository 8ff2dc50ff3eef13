/*
 * A callback with a single method that takes one value and returns nothing.
 */
package com.prilalio.utils;

public interface Consumer<T> {
	void accept(T t);
}
