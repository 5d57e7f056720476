package org.renbevex.glob;

import java.util.Iterator;
import java.util.regex.PatternSyntaxException;

/** implements unix file pattern matching */
public class Glob
{
	/** matching is case sensitive*/
	public static int CASE_SENSITIVE = 0;
	
	/** matching is case insensivite, aka do not take care of case.*/
	public static int CASE_INSENSITIVE = 1;
	
	// ----------------------------------------------------------------------------------
	// INTERNAL ATTRIBUTES
	// ----------------------------------------------------------------------------------
	final Row   row[];
	/**
	 * Kept so that matches lowercases its input exactly when compile lowercased the pattern.
	 */
	final int   flag;
	// ----------------------------------------------------------------------------------
	// CONSTRUCTOR
	// ----------------------------------------------------------------------------------
	/** create a glob from its compiled rows.
	 *
	 * @param row compiled pattern rows
	 * @param flag one of Glob.CASE_INSENSITIVE or Glob.CASE_SENSITIVE
	 */
	private Glob(Row row[],int flag)
	{
		this.row  = row;
		this.flag = flag;
	}
	
	// ----------------------------------------------------------------------------------
	// COMPILE FILES
	// ----------------------------------------------------------------------------------
	/** compile a file pattern for glob matching. by default glob pattern is 
	 * case insensitive.
	 *
	 * @param pattern not null
	 * @throw NullPointerException if pattern is null
	 * @return a pattern ready to check if some strings matches glob
	 */
	static public Glob compile(String pattern)
	throws java.util.regex.PatternSyntaxException
	{
		return compile(pattern,CASE_INSENSITIVE);
	}
	
	/** compile a file pattern for glob matching.
	 *
	 * @param pattern not null
	 * @throw NullPointerException if pattern is null
	 * @param flag one of Glob.CASE_INSENSITIVE or Glob.CASE_SENSITIVE
	 * @return a pattern ready to check if some strings matches glob
	 */
	static public Glob compile(String pattern,int flag)
	throws java.util.regex.PatternSyntaxException
	{
		// decapitalize
		if(flag==CASE_INSENSITIVE) pattern = pattern.toLowerCase();
		
		// extract row
		java.util.ArrayList row = new java.util.ArrayList();
		// Index of the next unread pattern character. Each branch below leaves it just past what
		// that branch consumed.
		int pos  = 0;
		
		while(pos<pattern.length())
		{
			// get first column
			char c = pattern.charAt(pos++);
			
			//---
			if(c=='*')
			{
				// '*' cannot followed * or ?
				if(row.size()>0)
				{
					// This rule and the one for '?' ensure the row after an asterisk is always a
					// BLOCK or RANGE, whose value matches reads.
					int action = ((Row)row.get(row.size()-1)).action;
					if(action==Row.ASTERISK || action==Row.INTERROGATION)
					{
						throw new PatternSyntaxException("* cannot follow * or ? : non sense",pattern,pos);
					}
				}
				row.add(new Row(Row.ASTERISK,null));
			}
			
			//---
			else if(c=='?')
			{
				// '?' cannot followed by '*'
				if(row.size()>0 && ((Row)row.get(row.size()-1)).action==Row.ASTERISK)
				{
					throw new PatternSyntaxException("? cannot follow *",pattern,pos);
				}
				row.add(new Row(Row.INTERROGATION,null));
			}
			
			//---
			else if(c=='[')
			{
				// Ranges are expanded here, so "[a-c]" gives the chars a, b and c. A ']' right
				// after '[' fails as an empty group.
				int end = pattern.indexOf(']',pos);
				if(end==-1)
				{
					throw new PatternSyntaxException("group without end",pattern,pos);
				}
				else if(end<=pos)
				{
					throw new PatternSyntaxException("empty group",pattern,pos);
				}
				else
				{
					java.util.ArrayList block = new java.util.ArrayList();
					
					// parses range
					for(int i=pos;i<end;i++)
					{
						// For the last char before ']', this reads the ']' itself, so it stays in
						// bounds.
						if(pattern.charAt(i+1)=='-')
						{
							if((i+2)>=end) 
							{
								throw new PatternSyntaxException("range without end",pattern,i);
							}
							
							char a = pattern.charAt(i);
							char b = pattern.charAt(i+2);
							
							if(b<a)
							{
								throw new PatternSyntaxException("end char for range lower than beginer",pattern,i);
							}
							
							for(;a<=b;a++) block.add(new Character(a));
							i+=2;
						}
						else
						{
							block.add(new Character(pattern.charAt(i)));
						}
					}
					
					// add new block to row
					char tab[] = new char[block.size()];
					int i = 0;
					for(Iterator it = block.iterator();it.hasNext();)
					{
						tab[i++] = ((Character)it.next()).charValue();
					}
					pos = end+1;
					row.add(new Row(Row.RANGE,tab));
				}
			}
			
			//---
			else if(c==']')
			{
				throw new PatternSyntaxException("end for range without begining char",pattern,pos-1);
			}
			
			//---
			else
			{
				// Literal run up to the next '*', '?', '[' or the end of the pattern. A ']' is
				// taken literally here, and a backslash makes the following char literal.
				boolean take = true;
				java.util.ArrayList block = new java.util.ArrayList();
				
				try
				{
					while(take)
					{
						if(c=='\\')
						{
							// scape
							try
							{
								c = pattern.charAt(pos++);
							}
							catch(IndexOutOfBoundsException oe)
							{
								// PatternSyntaxException is not an IndexOutOfBoundsException, so
								// the outer catch lets it through.
								throw new PatternSyntaxException("escape sequence without data",pattern,pos);
							}
						}
						block.add(new Character(c));
						
						// to take more char ?
						c = pattern.charAt(pos++);
						if(c=='*' || c=='?' || c=='[')
						{
							take = false;
						}
					}
				}
				catch(IndexOutOfBoundsException ioob)
				{
					// do nothing, it is the end of pattern
				}

				// Gives the stop char back to the outer loop. At the pattern end, this undoes the
				// increment made before charAt threw.
				pos--;
				
				// add block to row
				char tab[] = new char[block.size()];
				int i = 0;
				for(Iterator it = block.iterator();it.hasNext();) 
				{
					tab[i++] = ((Character)it.next()).charValue();
				}
				row.add(new Row(Row.BLOCK,tab));
			}
		}

		return new Glob((Row[])row.toArray(new Row[0]),flag);
	}

	// ----------------------------------------------------------------------------------
	// MATCHING
	// ----------------------------------------------------------------------------------
	/** return true if sequence match the glob pattern
	 *
	 * @param sequence not null
	 * @throw NullPointerException if sequence is null
	 */
	public boolean matches(CharSequence sequence)
	{
		// decapitalize
		if(flag==CASE_INSENSITIVE) sequence = sequence.toString().toLowerCase();
		
		// Any read past the end of the sequence means no match.
		try
		{
			int i = 0;
			// The last asterisk passed, the index where it stopped, and whether a later row
			// mismatched, so that asterisk is rerun.
			int     star = -1;
			int     back = 0;
			boolean miss = false;
			for(int r=0;r<row.length;r++)
			{
				Row current = row[r];
				
				switch(current.action)
				{
					case Row.ASTERISK:
					{
						// A trailing asterisk accepts whatever remains.
						if(r+1>=row.length) return true;
						
						char collector[] = null;
						Row  next        = row[r+1];
						
						// The asterisk scans for the first char of the next block, or for any char
						// of the next range.
						if(next.action==Row.BLOCK)
						{
							// extract first char of follower
							collector = new char[]{ next.value[0] };
						}
						else
						{
							collector = next.value;
						}
						
						boolean stop = false;
						while(!stop)
						{
							// Position i itself is never tested, so an asterisk consumes at least
							// one char: "*.jar" rejects ".jar". The scan stops on the candidate,
							// so "a.jar" stops at index 1. Running off the end yields false.
							i++;
							char c = sequence.charAt(i);
							for(char t : collector)
							{
								if(t==c)
								{
									// found ! 
									stop=true;
									break;
								}
							}
						}
						star = r;
						back = i;
					}
					break;
					//--------------
					case Row.INTERROGATION:
					{
						// There is no bounds check here. An overrun is caught by the length test
						// after the last row, or when the next row reads past the end.
						i++;
					}
					break;
					//--------------
					case Row.RANGE:
					{
						char c   = sequence.charAt(i++);
						boolean found = false;
						for(char t : current.value)
						{
							if(c==t)
							{
								found = true;
								break;
							}
						}
						
						miss = !found;
					}
					break;
					//--------------
					case Row.BLOCK:
					{
						// foreach char to test if equals
						for(char tested : current.value)
						{
							char c = sequence.charAt(i++);
							if(c!=tested)
							{
								miss = true;
								break;
							}
						}
					}
					break;
					//--------------
					default:
					{
						return false;
					}
				}
				
				// On a mismatch, or chars left after the last row, the last asterisk is rerun and
				// resumes one past where it stopped. For "*.xml" on "a.b.xml", the first stop at 1
				// fails on 'b' and the second stop at 3 matches. Without an asterisk it is no match.
				if(miss || (r==row.length-1 && i!=sequence.length()))
				{
					if(star<0) return false;
					miss = false;
					r    = star-1;
					i    = back;
				}
			}
			
			// check if all string was scanned...
			if(i!=sequence.length()) return false;
		}
		catch(IndexOutOfBoundsException iobe)
		{
			return false;
		}
		return true;
	}
	
	// ----------------------------------------------------------------------------------
	// DEBUGS
	// ----------------------------------------------------------------------------------
	@Override
	public String toString()
	{
		StringBuilder rc = new StringBuilder();
		for(Row r : row)
		{
			switch(r.action)
			{
				case Row.ASTERISK:      rc.append('*'); break;
				case Row.INTERROGATION: rc.append('?');	break;
				// Ranges print expanded and escapes are dropped, so "[a-c]" shows as "[abc]".
				case Row.RANGE:         rc.append('['); rc.append(r.value);  rc.append(']'); break;
				case Row.BLOCK:         rc.append(r.value); break;
			}
		}
		return rc.toString();
	}
}
