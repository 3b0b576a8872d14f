/*
 * Function reference whose owner is always the call activity class, with arity 1 and flags 0. The
 * equals and toString methods lazily set the reflected field to the reference itself, because
 * computeReflected yields this; toString then describes the function by name alone.
 */
package internal;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;

import reflect.KCallable;
import reflect.KFunction;

public class FunctionReference extends CallableReference implements KFunction {
    public final int arity;
    public final int flags;

    public FunctionReference(Object receiver, String name, String signature) {
        super(receiver, CallActivity.class, name, signature, false);
        this.arity = 1;
        this.flags = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof FunctionReference) {
            FunctionReference f = (FunctionReference) other;
            // Two function references are equal only when name, signature, flags, arity, receiver
            // and owner all match; receivers are compared null-safely.
            return this.name.equals(f.name) && this.signature.equals(f.signature) && this.flags == f.flags && this.arity == f.arity && Intrinsics.areEqual(this.receiver, f.receiver) && Intrinsics.areEqual(getOwner(), f.getOwner());
        }
        // For other KFunction types the comparison is turned around, so their own equals decides
        // against the reflected value.
        if (!(other instanceof KFunction)) {
            return false;
        }
        KCallable reflected = this.reflected;
        if (reflected == null) {
            computeReflected();
            this.reflected = this;
            reflected = this;
        }
        return other.equals(reflected);
    }

    public final KCallable computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        // Receiver, flags and arity are left out of the hash. With owner hash h, name hash n and
        // signature hash s, the result is (31h + n) * 31 + s.
        return (((getOwner() == null ? 0 : getOwner().hashCode() * 31) + this.name.hashCode()) * 31) + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        KCallable reflected = this.reflected;
        if (reflected == null) {
            computeReflected();
            this.reflected = this;
            reflected = this;
        }
        // Only a reflected value set to some other callable supplies its own text;
        // computeReflected itself always gives this.
        if (reflected != this) {
            return reflected.toString();
        }
        if ("<init>".equals(this.name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + this.name + " (Kotlin reflection is not available)";
    }
}
