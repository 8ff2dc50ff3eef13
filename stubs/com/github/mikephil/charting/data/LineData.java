// Stand-in for MPAndroidChart's LineData: the line data sets of one LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(ILineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() { return dataSets; }

    /** The sets as drawable LineDataSets (the only ILineDataSet there is). */
    public List<LineDataSet> getLineDataSets() {
        List<LineDataSet> out = new ArrayList<>();
        for (ILineDataSet s : dataSets) if (s instanceof LineDataSet) out.add((LineDataSet) s);
        return out;
    }

    /** Nothing is cached here: counts and ranges are read from the sets when asked. */
    public void notifyDataChanged() {
    }

    public int getEntryCount() {
        int n = 0;
        for (LineDataSet s : getLineDataSets()) n += s.getEntryCount();
        return n;
    }
}
