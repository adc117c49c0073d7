/*
 * Operator iteration contract for for-loops over channels; only hasNext suspends.
 */
package app.channels

public interface ChannelIterator<out T> {
    public operator fun next(): T
    public suspend operator fun hasNext(): Boolean
}
