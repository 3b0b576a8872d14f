/*
 * Passes every item this RxJava Consumer receives to the Transformer and drops the result. Both
 * kind branches make the same call, so kind does not change behaviour.
 */
package app.call.ui;

import app.function.Transformer;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingConsumer implements Consumer {

    public final int kind;
    public final Transformer transformer;

    public ForwardingConsumer(final Transformer transformer, final int kind) {
        this.kind = kind;
        this.transformer = transformer;
    }

    @Override
    public final void accept(final Object object2) {
        switch (this.kind) {
            default: {
                final Transformer i = this.transformer;
                // Throws when accept runs if the transformer given at construction was null.
                Intrinsics.checkNotNullParameter(i, "$tmp0");
                i.transform(object2);
                return;
            }
            case 0: {
                final Transformer j = this.transformer;
                Intrinsics.checkNotNullParameter(j, "$tmp0");
                j.transform(object2);
            }}
    }
}
