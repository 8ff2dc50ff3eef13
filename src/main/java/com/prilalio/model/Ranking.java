/*
 * Wraps a reply whose data payload is a list of strings.
 */
package com.prilalio.model;

import java.util.List;

public class Ranking {
    public List<String> data;

}
