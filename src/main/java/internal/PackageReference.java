package internal;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.reflect.KDeclarationContainer;

/**
 * The package that owns a top-level declaration, named by its facade class; equal for the same
 * class.
 */
public final class PackageReference implements KDeclarationContainer {
    public final Class jClass;

    public PackageReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Collection getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageReference && jClass.equals(((PackageReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
