package reflect;

/**
 * Marks a callable reference, such as a function reference to a CallActivity method.
 */
public interface KCallable {
}
