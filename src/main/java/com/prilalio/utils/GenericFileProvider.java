/*
 * An empty subclass of the support-library FileProvider; all of its behavior is inherited.
 */
package com.prilalio.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
