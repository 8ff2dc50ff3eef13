/*
 * Declares a class with no fields or methods.
 */
package com.prilalio.adapter;

public class PlusCollegeAdapter {



}
