/*
 * Null checks and small runtime helpers. Each failing check throws a NullPointerException or an
 * uninitialized-property exception, and sanitizeStackTrace strips this class's frames from its
 * trace so the trace starts at the caller.
 */
package internal;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

public final class Intrinsics {
    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal; otherwise the first argument's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            NullPointerException npe = new NullPointerException();
            sanitizeStackTrace(npe);
            throw npe;
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            NullPointerException npe = new NullPointerException(message);
            sanitizeStackTrace(npe);
            throw npe;
        }
    }

    public static void checkNotNullExpressionValue(Object value, String message) {
        if (value == null) {
            // With the message "binding.sVertical", the error reads "binding.sVertical must not be
            // null".
            NullPointerException npe = new NullPointerException(message.concat(" must not be null"));
            sanitizeStackTrace(npe);
            throw npe;
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // Frame of the method whose parameter was null
            StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            NullPointerException npe = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
            sanitizeStackTrace(npe);
            throw npe;
        }
    }

    public static String stringPlus(Object other, String self) {
        // Puts self first: stringPlus("b", "a") returns "ab", and a null other appends "null".
        return self + other;
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws, so callers need their own terminating statement after this call.
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
        sanitizeStackTrace(exception);
        throw exception;
    }

    public static void sanitizeStackTrace(RuntimeException throwable) {
        String name = Intrinsics.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        int lastIntrinsic = -1;
        // Keeps the highest index of any frame from this class, so all frames above it are dropped
        // too; if none is found the index stays -1 and the whole trace is kept.
        for (int i = 0; i < size; i++) {
            if (name.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        // For the trace Intrinsics, Intrinsics, Caller, Main, the index ends at 1 and the trace
        // becomes Caller, Main.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
    }
}
