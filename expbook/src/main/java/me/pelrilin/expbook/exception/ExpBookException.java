/*
 * Checked exception carrying a message, plus a shared static counter other classes read and raise.
 */
package me.pelrilin.expbook.exception;

public class ExpBookException extends Exception {

	public static int count;

	private static final long serialVersionUID = -5918198500773642499L;

	public ExpBookException(String string) {
		super(string);

	}

}
