package z1;

/**
 * Stand-in for the library base class that app.geometry.Bounds extends; nothing calls into it.
 */
public abstract class e_2 {
}
