/*
 * Holds the process-wide reflection factory, chosen once at class load, and a shared empty KClass
 * array.
 */
package internal;

import kotlin.jvm.internal.ReflectionFactory;
import reflect.KClass;

public final class Reflection {
    public static final ReflectionFactory factory;
    public static final KClass[] EMPTY_K_CLASS_ARRAY = new KClass[0];

    static {
        // Use the full reflection implementation when it is on the classpath
        ReflectionFactory instance;
        try {
            instance = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            instance = null;
        }
        if (instance == null) {
            instance = new ReflectionFactory();
        }
        factory = instance;
    }
}
