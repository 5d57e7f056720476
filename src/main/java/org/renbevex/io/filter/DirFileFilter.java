package org.renbevex.io.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * This class is a specialized file filter, it accepts only directories, except '.' and '..'.
 */
public class DirFileFilter implements FileFilter {

    /**
     * Tests whether or not the specified pathname compatible with the filter.
     *
     * @param file The pathname to be tested
     * @return false if equals '.' or '..' or if it s not a directory
     */
    public boolean accept(File file) {
        // Both names denote directories, so they must be excluded by name before the isDirectory
        // test.
        if (file.getName().compareTo(".") == 0)
            return false;

        if (file.getName().compareTo("..") == 0)
            return false;

        return file.isDirectory();
    }
}
