/*
 * Gson binds the JSON key "products" to the accounts property.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

data class ProductsResponse(
    @SerializedName("products")
    val accounts: Accounts
)
