/*
 * Concrete, instantiable form of FunctionReference that adds no behaviour of its own.
 */
package internal;

public class FunctionReferenceImpl extends FunctionReference {
    public FunctionReferenceImpl(Object receiver, String name, String signature) {
        super(receiver, name, signature);
    }
}
