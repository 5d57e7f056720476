/*
 * One compiled glob step: an action code, plus chars for RANGE or BLOCK and null for the other
 * two.
 */
package org.renbevex.glob;

final class Row
{
	public static final int ASTERISK      = 0;
	public static final int INTERROGATION = 1;
	public static final int RANGE         = 2;
	public static final int BLOCK         = 3;
	final int action;
	final char[] value;

	public Row(int action, char[] value)
	{
		this.action = action;
		this.value  = value;
	}
	
}
