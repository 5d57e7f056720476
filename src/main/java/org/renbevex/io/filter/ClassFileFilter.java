package org.renbevex.io.filter;

import java.io.File;
import java.io.FilenameFilter;

import org.renbevex.glob.Glob;

/**
 * Accept all files that just ends with ".class" case insensitive.
 */
public final class ClassFileFilter implements FilenameFilter
{
	/** pattern compared */
	static final Glob pattern = Glob.compile("*.class");
	
	/**
	 * create a filter to match  ".class" case insensitive
	 * extension. 
	 */
	public ClassFileFilter()
	{	}
	
	/** 
	 * @return true if token match glob <code>*.class</code>.
	 */
	public boolean accept(File dir, String name)
	{
		// Directories named like "x.class" are rejected before the name test. Because '*' needs
		// one char, ".class" fails.
		if(!new File(dir,name).isFile())
		{
			return false;
		}
		return pattern.matches(name);
	}
}
