/*
 * Declares one method, onDismissRequest, which takes no arguments and returns a boolean.
 */
package util;

/** A part that Back closes. */
public interface Dismissible {
    boolean onDismissRequest();
}
