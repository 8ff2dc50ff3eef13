/*
 * Holds a wish paper's name, status and link.
 */
package com.prilalio.model;

public class WishPaper {

    public String name;
    public String status;
    public String url;
}
