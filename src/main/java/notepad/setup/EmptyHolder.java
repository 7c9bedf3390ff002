/*
 * Declares a public class that has no fields or methods.
 */
package notepad.setup;

public class EmptyHolder {
}
