/*
 * Defines a read-only list whose subList returns a view, not a copy. SubList checks its bounds
 * against its source and reads each element by adding its start offset.
 */
package app.collections.immutable

import app.common.ListPreconditions
import base.AbstractList

/**
 * A read-only [List] with a covariant element type.
 */
public interface ImmutableList<out E> : List<E> {

	/**
	 * Returns an immutable view of portion of this immutable list between the specified [fromIndex] and [toIndex], exclusive.
	 */
	override fun subList(
		fromIndex: Int,
		toIndex: Int,
	): ImmutableList<E> {

		return SubList(
			source = this,
			fromIndex = fromIndex,
			toIndex = toIndex
		)
	}

	private class SubList<E>(
		private val source: ImmutableList<E>,
		private val fromIndex: Int,
		private val toIndex: Int,
	) : AbstractList<E>(), ImmutableList<E> {

		private val count: Int

			init {
				ListPreconditions.checkRangeIndexes(
					fromIndex = fromIndex,
					toIndex = toIndex,
					size = source.size
				)

				// For example, fromIndex 2 and toIndex 5 give a view of 3 elements.
				count = toIndex - fromIndex
			}

		override val size: Int get() = count

		override fun subList(
			fromIndex: Int,
			toIndex: Int,
		): ImmutableList<E> {

			ListPreconditions.checkRangeIndexes(
				fromIndex = fromIndex,
				toIndex = toIndex,
				size = count
			)

			val start = this.fromIndex

			// A nested view points at the first source with both offsets added, so each lookup
			// goes one level deep; for example, a view starting at 2, sliced from 1 to 3, reads
			// source indexes 3 to 5.
			return SubList(
				source = source,
				fromIndex = fromIndex + start,
				toIndex = start + toIndex
			)
		}

		override fun get(
			index: Int
		): E {

			ListPreconditions.checkElementIndex(index, count)

			return source[fromIndex + index]
		}
	}
}
