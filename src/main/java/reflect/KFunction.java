package reflect;

/**
 * Marks a callable reference that stands for a function.
 */
public interface KFunction extends KCallable {
}
