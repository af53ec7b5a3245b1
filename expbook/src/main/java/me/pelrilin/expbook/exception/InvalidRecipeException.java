/*
 * Checked exception with a message, raised when loading an invalid book recipe.
 */
package me.pelrilin.expbook.exception;

public class InvalidRecipeException extends Exception {

    private static final long serialVersionUID = -5918198500773642499L;

    public InvalidRecipeException(String msg) {
        super(msg);
    }

}
