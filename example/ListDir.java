/*
 * Checks that DIR is a directory, reads each NAME=PATTERN argument into a PriorityGlobList and
 * exits on bad input. It then prints the sorted subdirectories and the sorted .class, .jar and
 * .xml names of DIR as the four filters select them. Finally it prints the patterns and, for each
 * regular file of DIR, the name of the entry that matchfile returns for it.
 */
import java.io.File;
import java.util.Arrays;
import java.util.regex.PatternSyntaxException;

import org.renbevex.glob.PriorityGlobList;
import org.renbevex.io.filter.ClassFileFilter;
import org.renbevex.io.filter.DirFileFilter;
import org.renbevex.io.filter.JarFileFilter;
import org.renbevex.io.filter.XmlFileFilter;
import org.renbevex.lang.Entry;

/**
 * Lists the subdirectories and the .class, .jar and .xml files of DIR, then names the first
 * pattern that each file of DIR matches. Run after the build:
 * java -cp target/classes example/ListDir.java DIR [NAME=PATTERN ...]
 */
public class ListDir {

    public static void main(String[] args) {
        // args[0] is read only when present, so running with no arguments does not throw here.
        File dir = new File(args.length > 0 ? args[0] : "");
        if (!dir.isDirectory()) {
            // usage ends the process with status 2, so nothing below runs for a bad DIR.
            usage();
        }
        PriorityGlobList list = new PriorityGlobList();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            // eq < 1 rejects both a missing '=' (-1) and an empty name ("=x" gives 0);
            // "java=*.java" gives eq 4, name "java" and pattern "*.java", and any later '=' stays
            // in the pattern.
            if (eq < 1) {
                usage();
            }
            try {
                list.add(PriorityGlobList.createEntry(args[i].substring(0, eq), args[i].substring(eq + 1)));
            } catch (PatternSyntaxException e) {
                System.err.println(e.getMessage());
                System.exit(1);
            }
        }

        for (File sub : sorted(dir.listFiles(new DirFileFilter()))) {
            System.out.println("dir   " + sub.getName());
        }
        print("class", dir.list(new ClassFileFilter()));
        print("jar", dir.list(new JarFileFilter()));
        print("xml", dir.list(new XmlFileFilter()));

        for (Entry entry : list) {
            System.out.println("pattern " + entry.getName() + " = " + entry.getObj());
        }
        // Only regular files are matched; each prints the name of the entry matchfile returns, or
        // a fixed message when it returns null.
        for (File file : sorted(dir.listFiles())) {
            if (file.isFile()) {
                Entry match = list.matchfile(file.getName());
                System.out.println(file.getName() + " -> " + (match == null ? "no pattern matched" : match.getName()));
            }
        }
    }

    static void print(String kind, String[] names) {
        for (String name : sorted(names)) {
            System.out.println(kind + " " + name);
        }
    }

    /**
     * Sorts the given array in place and returns that same array, so callers can loop over the
     * result directly.
     */
    static <T> T[] sorted(T[] items) {
        Arrays.sort(items);
        return items;
    }

    static void usage() {
        System.err.println("usage: java -cp target/classes example/ListDir.java DIR [NAME=PATTERN ...]");
        System.exit(2);
    }
}
