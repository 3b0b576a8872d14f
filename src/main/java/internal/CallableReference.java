/*
 * Base for reflective references to a callable. It holds the callable's bound receiver, name,
 * signature and declaring class, and builds an owner descriptor on request.
 */
package internal;

import java.io.Serializable;

import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KDeclarationContainer;
import reflect.KCallable;

public abstract class CallableReference implements KCallable, Serializable {
    public final Object receiver;
    public final String name;
    public final Class owner;
    public final boolean isTopLevel;
    /**
     * Transient, so it is not serialized and is null again after deserialization until a subclass
     * fills it.
     */
    public transient KCallable reflected;
    public final String signature;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public final KDeclarationContainer getOwner() {
        Class clazz = this.owner;
        if (clazz == null) {
            return null;
        }
        // Each call builds a new descriptor: top-level owners are described as packages and all
        // others as classes.
        if (this.isTopLevel) {
            // Reading Reflection.factory ensures Reflection's static setup has run; the getClass
            // result is discarded.
            Reflection.factory.getClass();
            return new PackageReference(clazz);
        }
        Reflection.factory.getClass();
        return new ClassReference(clazz);
    }
}
