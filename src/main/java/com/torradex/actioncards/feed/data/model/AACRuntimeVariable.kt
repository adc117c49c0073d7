/*
 * Runtime variable that reports its resolved value, or its default when none was set.
 */
package com.torradex.actioncards.feed.data.model

class AACRuntimeVariable internal constructor(val name: String,
                                              internal val defaultValue: String = "") {

        private var isDirty: Boolean = false
        private var resolvedValue: String? = null
        var resolvedVariable: String
                get() = this.resolvedValue ?: this.defaultValue
                set(value) {
                        // The comparison is against resolvedValue, not the getter, so setting the
                        // default text first time still marks dirty: default "a", set "a" gives
                        // null != "a".
                        if (value != this.resolvedValue) {
                                isDirty = true
                                resolvedValue = value
                        }
                }
}
