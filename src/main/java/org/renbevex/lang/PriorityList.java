package org.renbevex.lang;

import java.util.ArrayList;

/**
 * Entries in the order they are added: the first added has the highest priority.
 */
public class PriorityList extends ArrayList<Entry> {

    /**
     * @return the first entry for which c.compareTo(entry) is 0, or null when none is.
     */
    public Entry find(Comparable<Entry> c) {
        for (Entry entry : this) {
            if (c.compareTo(entry) == 0) {
                return entry;
            }
        }
        return null;
    }
}
