package n;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in for the library's array-backed set; its iterator is g_2.a_2.
 */
public final class g_2<E> extends AbstractSet<E> {
    private final ArrayList<E> elements = new ArrayList<>();

    @Override
    public boolean add(E element) {
        return !elements.contains(element) && elements.add(element);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Iterator<E> iterator() {
        return new a_2();
    }

    public final class a_2 implements Iterator<E> {
        private int index;

        @Override
        public boolean hasNext() {
            return index < elements.size();
        }

        @Override
        public E next() {
            return elements.get(index++);
        }
    }
}
