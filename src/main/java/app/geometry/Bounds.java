/*
 * Holds four public float fields on top of its superclass and is marked Cloneable; it declares no
 * methods.
 */
package app.geometry;

public final class Bounds extends z1.e_2 implements Cloneable {
    public float r;
    public float t;
    public float l;
    public float b;
}
