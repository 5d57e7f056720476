/*
 * Pairs names with case-insensitively compiled globs as entries, and looks up a file name by
 * passing the inherited find a comparable that reports 0 for any entry whose glob matches.
 */
package org.renbevex.glob;

import java.util.regex.PatternSyntaxException;

import org.renbevex.lang.Entry;
import org.renbevex.lang.PriorityList;

public class PriorityGlobList extends PriorityList{

    public static Entry createEntry(String name, String pattern) throws PatternSyntaxException {
        return new Entry(name, Glob.compile(pattern, Glob.CASE_INSENSITIVE));
    }

    public Entry matchfile(String fileName) {
        return find(new GlobComparable(fileName));
    }

    class GlobComparable implements Comparable<Entry> {

        private final String fileName;

        public GlobComparable(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Never positive: -1 marks every non-match.
         */
        public int compareTo(Entry entry) {
            return ((Glob) entry.getObj()).matches(fileName) ? 0 : -1;
        }
    }
}
