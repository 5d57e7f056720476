package org.renbevex.io.filter;

import java.io.File;
import java.io.FilenameFilter;

import org.renbevex.glob.Glob;

/**
 * Accept all files which just ends with ".xml" case insensitive.
 */
public class XmlFileFilter implements FilenameFilter {

    /**
     * pattern compared
     */
    static final Glob pattern = Glob.compile("*.xml");

    /**
     * @return true if token match glob <code>*.xml</code>.
     */
    public boolean accept(File dir, String name) {

        // Directories are rejected first. "B.XML" matches, because the shared glob ignores case.
        if (!new File(dir, name).isFile()) {
            return false;
        }
        return pattern.matches(name);
    }
}
