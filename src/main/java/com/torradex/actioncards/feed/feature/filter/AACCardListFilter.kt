package com.torradex.actioncards.feed.feature.filter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

/**
 * filter is the attribute path joined to an operator, for example "metadata.priority__gt". value
 * is a scalar, a formatted date string or a JSONArray.
 */
class AACCardListFilter private constructor(
    val filter: String,
    val value: Any
) {

    companion object {
        /**
         * determine if the kind of value is valid for the given filter function
         * @param attribute - attribute the filter applies to
         * @param value - any type
         * @param filter - string representation of the filter function
         * @param params - Array of valid kinds of values
         * @return an instance of AACCardListFilter
         * @throws AACStreamFilterError if the kind of value is not valid
         */
        private fun builder(
            attribute: String,
            value: Any,
            filter: String,
            params: List<Class<*>>
        ): AACCardListFilter {
            // The match is on the exact runtime class, so Long, Double or a subclass of Date is
            // rejected. Both the boxed and the primitive Int class are listed so either form
            // matches.
            return if (params.contains(value::class.java)) {
                AACCardListFilter("$attribute$filter", convertValue(value))
            } else {
                throw AACStreamFilterError("${value::class.java} is not an available type for this filter")
            }
        }

        /**
         * Converts a Date to a string format for encoding, other values are returned unchanged
         * @param value - any type
         * @return value - any type
         */
        private fun convertValue(value: Any): Any {
            var tempValue = value
            tempValue = if (tempValue is Date) {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe. It uses the device default time zone and locale, and no zone offset
                // is written.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
                dateFormat.format(tempValue)
            } else tempValue
            return tempValue
        }

        /**
         * determine if the kind of each value is valid for the given filter function
         * @param attribute - attribute the filter applies to
         * @param items - array of any acceptable values
         * @param filter - string representation of the filter function
         * @param params - Array of valid kinds of values
         * @return an instance of AACCardListFilter
         * @throws AACStreamFilterError if the kind of a value is not valid
         */
        private fun multiBuilder(
            attribute: String,
            items: List<Any>,
            filter: String,
            params: List<Class<*>>
        ): AACCardListFilter {
            // Every item is checked before the array is built, so one item of the wrong type
            // rejects the whole list.
            items.forEach { item ->
                if (!params.contains(item::class.java)) throw AACStreamFilterError("${item::class.java} is not an available type for this filter")
            }
            val array = JSONArray(items.map { convertValue(it) })
            return AACCardListFilter("$attribute$filter", array)
        }

        /**
         * determine if all items of an array of AACCardFilterValue share the same attribute
         * @param arr - array of AACCardFilterValue
         * @return boolean
         */
        private fun areArrayItemsTheSame(arr: List<AACCardFilterValue>): Boolean {
            // The caller must pass a non-empty list, because arr[0] throws otherwise. Only
            // attributes are compared, not value types.
            val item = arr[0].attribute
            return arr.filter { it.attribute == item }.size == arr.size
        }

        /**
         * Takes one or two values on the same attribute; a single value also passes these checks.
         * For example, two byPriority values give the filter "metadata.priority__between" with a
         * two-item JSONArray.
         */
        fun between(
            filterValue: List<AACCardFilterValue>
        ): AACCardListFilter {
            val len = filterValue.size
            when {
                // Order matters: emptiness is checked first, because areArrayItemsTheSame reads
                // the first item.
                filterValue.isEmpty() -> throw AACStreamFilterError("filter 'between' must include at least one valid value. List is zero")
                filterValue.size > 2 -> throw AACStreamFilterError("filter 'between' must include only two AACCardFilterValue objects in parameter filterValue")
                len > 1 && !areArrayItemsTheSame(filterValue) -> throw AACStreamFilterError("All items in the AACCardFilterValue array must be the same AACCardFilterValue type")
            }
            // All items share one attribute, so the first item stands for the whole list.
            val filterItem = filterValue[0]
            return multiBuilder(
                filterItem.attribute,
                filterValue.map { it.value },
                "between",
                listOf(Int::class.javaObjectType, Int::class.java, Date::class.java)
            )
        }

        /**
         * Maps to the "in" operator and accepts any number of values, all on one attribute.
         * Boolean values are rejected.
         */
        fun contains(
            filterValue: List<AACCardFilterValue>
        ): AACCardListFilter {
            val len = filterValue.size
            when {
                filterValue.isEmpty() -> throw AACStreamFilterError("filter 'contains' must include at least one valid value. List is zero")
                len > 1 && !areArrayItemsTheSame(filterValue) -> throw AACStreamFilterError("All items in the AACCardFilterValue array must be the same AACCardFilterValue type")
            }
            val filterItem = filterValue[0]
            return multiBuilder(
                filterItem.attribute,
                filterValue.map { it.value },
                "in",
                listOf(Int::class.javaObjectType, Int::class.java, String::class.java, Date::class.java)
            )
        }

        /**
         * eq and ne also accept Boolean values, which the ordering operators reject.
         */
        fun equalTo(filterValue: AACCardFilterValue): AACCardListFilter {
            return builder(
                filterValue.attribute,
                filterValue.value,
                "eq",
                listOf(Int::class.javaObjectType, Int::class.java, String::class.java, Date::class.java, Boolean::class.java, Boolean::class.javaObjectType)
            )
        }

        /**
         * The ordering operators accept only Int and Date values.
         */
        fun greaterThan(filterValue: AACCardFilterValue): AACCardListFilter {
            return builder(filterValue.attribute, filterValue.value, "gt", listOf(Int::class.javaObjectType, Int::class.java, Date::class.java))
        }

        fun greaterThanOrEqualTo(filterValue: AACCardFilterValue): AACCardListFilter {
            return builder(filterValue.attribute, filterValue.value, "gte", listOf(Int::class.javaObjectType, Int::class.java, Date::class.java))
        }

        fun lessThan(filterValue: AACCardFilterValue): AACCardListFilter {
            return builder(filterValue.attribute, filterValue.value, "lt", listOf(Int::class.javaObjectType, Int::class.java, Date::class.java))
        }

        fun lessThanOrEqualTo(filterValue: AACCardFilterValue): AACCardListFilter {
            return builder(filterValue.attribute, filterValue.value, "lte", listOf(Int::class.javaObjectType, Int::class.java, Date::class.java))
        }

        fun notEqualTo(filterValue: AACCardFilterValue): AACCardListFilter {
            return builder(
                filterValue.attribute,
                filterValue.value,
                "ne",
                listOf(Int::class.javaObjectType, Int::class.java, String::class.java, Date::class.java, Boolean::class.java, Boolean::class.javaObjectType)
            )
        }

        /**
         * Maps to the "nin" operator, with the same checks and value types as contains.
         */
        fun notIn(filterValue: List<AACCardFilterValue>): AACCardListFilter {
            val len = filterValue.size
            when {
                filterValue.isEmpty() -> throw AACStreamFilterError("filter 'notIn' must include at least one valid value. List is zero")
                len > 1 && !areArrayItemsTheSame(filterValue) -> throw AACStreamFilterError("All items in the AACCardFilterValue array must be the same AACCardFilterValue type")
            }
            val filterItem = filterValue[0]
            return multiBuilder(
                filterItem.attribute,
                filterValue.map { it.value },
                "nin",
                listOf(Int::class.javaObjectType, Int::class.java, String::class.java, Date::class.java)
            )
        }
    }
}
