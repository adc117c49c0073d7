/*
 * Gson reads the ird field of a reply into this nullable holder.
 */
package nz.co.dorrifen.one.paytax.dto

import com.google.gson.annotations.SerializedName

data class IRDNumberDTO(@SerializedName("ird") val ird: String?)
