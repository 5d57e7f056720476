/*
 * Tests Glob matching, compile errors and toString, and checks that PriorityGlobList.matchfile
 * returns the first-added entry whose pattern matches.
 */
package org.renbevex.glob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.regex.PatternSyntaxException;

import org.junit.Test;

public class GlobTest {

    @Test
    public void matches() {
        // By default matching ignores case, so "*.Class" accepts "Foo.CLASS"; Glob.CASE_SENSITIVE
        // turns that off.
        assertTrue(Glob.compile("*.Class").matches("Foo.CLASS"));
        assertFalse(Glob.compile("*.Class", Glob.CASE_SENSITIVE).matches("Foo.class"));
        assertTrue(Glob.compile("a?c").matches("abc"));
        assertFalse(Glob.compile("a?c").matches("ac"));
        assertTrue(Glob.compile("[a-c]x").matches("bx"));
        assertFalse(Glob.compile("[a-c]x").matches("dx"));
        assertTrue(Glob.compile("a\\*").matches("a*"));
        assertFalse(Glob.compile("a\\*").matches("ab"));
        // '*' may span dots and must backtrack, so "*.xml" accepts names with earlier ".xml" or
        // '.' parts.
        assertTrue(Glob.compile("*.xml").matches("a.b.xml"));
        assertTrue(Glob.compile("*.xml").matches("a.xml.xml"));
        assertTrue(Glob.compile("*[ab]c").matches("xaxbc"));
        assertFalse(Glob.compile("*.jar").matches(".jar"));
    }

    @Test
    public void compileRejectsBadPatterns() {
        // Each pattern must throw PatternSyntaxException: adjacent wildcards, an unclosed, empty,
        // open-ended or reversed class, a stray ']' and a trailing backslash.
        for (String pattern : new String[] {"**", "?*", "*?", "[abc", "[]", "[a-]", "[c-a]", "]", "a\\"}) {
            try {
                Glob.compile(pattern);
                fail(pattern);
            } catch (PatternSyntaxException expected) {
            }
        }
    }

    @Test
    public void toStringExpandsRanges() {
        // toString writes a range out as its single characters.
        assertEquals("[abc]*.txt", Glob.compile("[a-c]*.txt").toString());
    }

    @Test
    public void priorityListFindsFirstAddedMatch() {
        PriorityGlobList list = new PriorityGlobList();
        list.add(PriorityGlobList.createEntry("tests", "*Test.java"));
        list.add(PriorityGlobList.createEntry("java", "*.java"));
        // Both patterns match "GlobTEST.java", case ignored, and "tests" wins because it was added
        // first; a name no pattern matches gives null.
        assertEquals("tests", list.matchfile("GlobTEST.java").getName());
        assertEquals("java", list.matchfile("Glob.java").getName());
        assertNull(list.matchfile("Glob.class"));
    }
}
