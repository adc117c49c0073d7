package app.collections.immutable

import persistent.PersistentListFactory

/**
 * Shared starting point: persistentListOf and toPersistentList add their elements to this, so with
 * no elements they return the result of adding nothing to it.
 */
public fun <E> emptyPersistentList(): PersistentList<E> =
	PersistentListFactory.empty()


/** Returns a new persistent list with the given elements. */
public fun <E> persistentListOf(vararg elements: E): PersistentList<E> =
	PersistentListFactory.empty<E>().addAll(elements.asList())


/**
 * Returns a new persistent list with the given [elements] added to this persistent list.
 *
 * Collections are added in one step, other iterables through this list's [PersistentList.builder].
 */
public fun <E> PersistentList<E>.addAllTo(elements: Iterable<E>): PersistentList<E> =
	if (elements is Collection) addAll(elements)
	else builder().apply { addAll(elements) }.build()

/**
 * Returns this iterable if it is already an [ImmutableList], otherwise a copy of it made by [toPersistentList].
 */
public fun <T> Iterable<T>.asImmutableList(): ImmutableList<T> =
	(this as? ImmutableList<T>) ?: toPersistentList()

/**
 * Returns this iterable if it is already a [PersistentList], the result of [PersistentList.Builder.build]
 * if it is a [PersistentList.Builder], and otherwise a new persistent list with its elements.
 *
 * @see [PersistentList.builder]
 */
public fun <T> Iterable<T>.toPersistentList(): PersistentList<T> =
	this as? PersistentList<T> ?: (this as? PersistentList.Builder<T>)?.build() ?: emptyPersistentList<T>().addAllTo(this)
