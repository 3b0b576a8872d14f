/*
 * Stores a coroutine context as a left-leaning chain, where each node holds one element plus the
 * older context to its left, ending in a plain element. Lookup and removal walk from newest to
 * oldest, fold visits oldest first, and equality compares contents whatever the chain order.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

public class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    /**
     * Walks the chain iteratively, newest first, so an element added later hides an older one with
     * the same key.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Recurses into left before applying operation, so elements reach it oldest first.
     */
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Returns this unchanged when no element has the key; if removal empties left, the lone
     * element replaces the node.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Starts at 2 because the last node's left counts as one element; a chain of three elements
     * gives 2, then 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The tail is cast to Element, so this depends on left never being an empty
                // context.
                return contains(next as Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CombinedContext) {
                if (other.size() != size() || !other.containsAll(this)) return false
            } else {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String {
        // With A added before B, this yields "[A, B]".
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }
}
