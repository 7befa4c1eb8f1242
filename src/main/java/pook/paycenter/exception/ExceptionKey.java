/*
 * Holds the default exception key constant, the code string "E".
 */
package pook.paycenter.exception;

public class ExceptionKey {
	
	/**
	 * default key
	 */
	public final static String defaultKey = "E";
}
