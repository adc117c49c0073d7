/*
 * Describes a currency as an immutable, Serializable value with naming, symbol and unit strings
 * plus one integer exponent.
 */
package nz.co.dorrifen.one.model.money

import java.io.Serializable

/**
 * As a data class, two currencies are equal only when all eleven fields match.
 */
data class Currency(val code: String,
                    val name: String,
                    val flag: String,
                    val symbolPrefix: String,
                    val symbolSuffix: String,
                    val exponent: Int,
                    val unit: String,
                    val units: String,
                    val subunit: String,
                    val subunits: String,
                    val prefix: String) : Serializable
