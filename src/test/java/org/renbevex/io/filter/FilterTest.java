/*
 * Creates files and folders in a temporary directory and checks that each extension filter accepts
 * only its own files, in any letter case, and that DirFileFilter accepts only real subdirectories.
 */
package org.renbevex.io.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void filtersAcceptTheirFilesOnly() throws IOException {
        // ".jar" and "g.txt" are files no filter may accept.
        for (String name : new String[] {"A.class", "b.CLASS", "c.jar", "D.Jar", "e.xml", "F.XML", ".jar", "g.txt"}) {
            tmp.newFile(name);
        }
        tmp.newFolder("sub");
        // A folder named x.jar must be listed as a directory and never as a jar file.
        tmp.newFolder("x.jar");
        File dir = tmp.getRoot();

        // File.list gives no fixed order, so results are sorted; uppercase sorts before lowercase,
        // which puts "D.Jar" before "c.jar".
        assertArrayEquals(new String[] {"A.class", "b.CLASS"}, sorted(dir.list(new ClassFileFilter())));
        assertArrayEquals(new String[] {"D.Jar", "c.jar"}, sorted(dir.list(new JarFileFilter())));
        assertArrayEquals(new String[] {"F.XML", "e.xml"}, sorted(dir.list(new XmlFileFilter())));

        DirFileFilter dirs = new DirFileFilter();
        assertArrayEquals(new File[] {new File(dir, "sub"), new File(dir, "x.jar")}, sorted(dir.listFiles(dirs)));
        // "." and ".." are rejected even though they name directories.
        assertFalse(dirs.accept(new File(dir, ".")));
        assertFalse(dirs.accept(new File(dir, "..")));
        assertFalse(dirs.accept(new File(dir, "g.txt")));
    }

    private static <T> T[] sorted(T[] items) {
        Arrays.sort(items);
        return items;
    }
}
