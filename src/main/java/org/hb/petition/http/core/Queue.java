/*
 * Collection subtype declaring the queue operations for adding, inspecting and removing the head.
 */
package org.hb.petition.http.core;

import java.util.Collection;

public interface Queue<E> extends Collection<E> {
    boolean add(E item);

    E element();

    boolean offer(E item);

    E peek();

    E poll();

    E remove();
}
