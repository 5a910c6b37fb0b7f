/*
 * Lets SafeTask subclasses write a no-argument background method; the variadic override ignores
 * its parameters and delegates.
 */
package org.hb.petition.http.core;

public abstract class SimpleSafeTask<T> extends SafeTask<Object, Object, T> {
    protected abstract T doInBackgroundSafely() throws Exception;

    @Override
    protected final T doInBackgroundSafely(Object... params) throws Exception {
        return doInBackgroundSafely();
    }
}
