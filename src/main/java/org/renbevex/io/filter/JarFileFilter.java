package org.renbevex.io.filter;

import java.io.File;
import java.io.FilenameFilter;

import org.renbevex.glob.Glob;

/**
 * Accept all files which just ends with ".jar" case insensitive.
 */
public final class JarFileFilter implements FilenameFilter {
    /**
     * pattern compared
     */
    static final Glob pattern = Glob.compile("*.jar");

    /**
     * create a filter to match  ".jar" case insensitive
     * extension.
     */
    public JarFileFilter() {
    }

    /**
     * @return true if token match glob <code>*.jar</code>.
     */
    public boolean accept(File dir, String name) {
        // Non-files are rejected first. Matching is case insensitive, so "A.JAR" passes but ".jar"
        // does not.
        if (!new File(dir, name).isFile()) {
            return false;
        }
        return pattern.matches(name);
    }
}
