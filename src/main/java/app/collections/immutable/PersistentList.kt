package app.collections.immutable

/**
 * An [ImmutableList] to which elements can be added, returning a new persistent list.
 *
 * ### Building persistent lists
 *
 * This interface defines a [builder] method, which allows constructing persistent lists by
 * first instantiating a [Builder] and then calling [Builder.build] to create a persistent list.
 */
public interface PersistentList<out E> : ImmutableList<E> {

	public fun addAll(
		elements: Collection<@UnsafeVariance E>
	): PersistentList<E>

	/** Returns a mutable [Builder] for building the contents of the persistent list. */
	public fun  builder(): Builder<E>

	/**
	 * A [MutableList] of elements that can be mutated to build a [PersistentList].
	 *
	 * @see PersistentList.builder
	 */
	public interface Builder<E> : MutableList<E> {

		/**
		 * Builds a persistent list from the contents of this builder.
		 */
		public fun  build(): PersistentList<E>
	}
}
