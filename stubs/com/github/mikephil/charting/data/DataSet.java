/*
 * Stand-in for MPAndroidChart's data set base (not served here; a renderer, so nothing is drawn):
 * keeps the entries, colours and value formatter it is given.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSet<E extends Entry> {

    private final List<E> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private IValueFormatter valueFormatter;

    public DataSet(List<E> entries, String label) {
        // Null is kept, unlike the library, which takes an empty list.
        this.entries = entries;
        this.label = label;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * One colour for every entry.
     */
    public void b(int color) {
        colors = Collections.singletonList(color);
    }

    /**
     * Colours taken by the entries in turn.
     */
    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public E getEntryForIndex(int index) {
        return entries.get(index);
    }
}
