package reflect;

/**
 * Marks a class reference.
 */
public interface KClass {
}
