/*
 * Gson wrapper that nests a products response under the productsResponse key.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("productsResponse")
    val productsResponse: ProductsResponse
)
