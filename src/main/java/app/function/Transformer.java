/*
 * Generic one-method function that turns a T into an R.
 */
package app.function;

public interface Transformer<T, R> {

    R transform(T source);

}
