/*
 * Checks the null-argument helpers, lateinit message, null-tolerant equality and
 * function-reference behaviour of the Intrinsics and FunctionReferenceImpl classes in this
 * package. Each test calls those helpers directly and asserts on the exact exception messages,
 * equals/hashCode results and toString text.
 */
package internal;

import static org.junit.Assert.*;

import kotlin.UninitializedPropertyAccessException;
import org.junit.Test;

public class ReferenceTest {
    @Test
    public void nullParameterNamesMethodAndParameter() {
        try {
            Intrinsics.checkNotNullParameter(null, "number");
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method internal.ReferenceTest"
                    + ".nullParameterNamesMethodAndParameter, parameter number", e.getMessage());
            // The top frame must be the calling test, so the failing check's own frames are
            // dropped from the trace.
            assertEquals("nullParameterNamesMethodAndParameter", e.getStackTrace()[0].getMethodName());
        }
        // An empty string is non-null and must pass without throwing.
        Intrinsics.checkNotNullParameter("", "number");
    }

    @Test
    public void lateinitMessageAndAreEqual() {
        try {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fail();
        } catch (UninitializedPropertyAccessException e) {
            assertEquals("lateinit property binding has not been initialized", e.getMessage());
        }
        assertTrue(Intrinsics.areEqual(null, null));
        assertFalse(Intrinsics.areEqual(null, "a"));
        assertFalse(Intrinsics.areEqual("a", null));
        // new String makes a distinct instance, so the result must come from equals, not identity.
        assertTrue(Intrinsics.areEqual("a", new String("a")));
    }

    @Test
    public void functionReferenceEqualityHashAndText() {
        Object ui = new Object();
        String sig = "updateUi(I)V";
        FunctionReference ref = new FunctionReferenceImpl(ui, "updateUi", sig);
        FunctionReference same = new FunctionReferenceImpl(ui, "updateUi", sig);
        assertEquals(ref, same);
        assertEquals(ref.hashCode(), same.hashCode());
        // A different receiver object alone must break equality, even with the same name and
        // signature.
        assertNotEquals(ref, new FunctionReferenceImpl(new Object(), "updateUi", sig));
        assertNotEquals(ref, new FunctionReferenceImpl(ui, "onCreate", sig));
        assertNotEquals(ref, "updateUi");
        assertEquals("function updateUi (Kotlin reflection is not available)", ref.toString());
        // The name "<init>" renders as "constructor", not "function <init>".
        assertEquals("constructor (Kotlin reflection is not available)",
                new FunctionReferenceImpl(ui, "<init>", "<init>()V").toString());
    }
}
