/*
 * Holds a point total and its history entries, each a point change with text and time.
 */
package com.prilalio.model;

import java.util.List;

public class WalletPoint {

    public List<History> list;
    public int pointCount;

    public class History{
        public int addPoint;
        public String text;
        public String time;
    }
}
