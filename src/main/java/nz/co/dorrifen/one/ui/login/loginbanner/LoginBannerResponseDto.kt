/*
 * Mirrors the login banner JSON for Gson. The capitalised keys, such as "Id" and "Link", map to
 * the properties through SerializedName. Equality and hashing compare all five properties.
 */
package nz.co.dorrifen.one.ui.login.loginbanner

import com.google.gson.annotations.SerializedName

data class LoginBannerResponseDto(
    @SerializedName("Id")
    val id: String,

    @SerializedName("Title")
    val title: String,

    @SerializedName("Content")
    val content: String,

    @SerializedName("IconType")
    val iconType: String?,

    @SerializedName("Link")
    val link: Link?,
) {

    data class Link(
        @SerializedName("Text")
        val text: String,

        @SerializedName("Url")
        val url: String,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoginBannerResponseDto

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (iconType != other.iconType) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (iconType?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Appended directly to the environment base URL, so it keeps its leading slash.
         */
        const val API_PATH = "/w1/mobile/login_banners/top_login_banner.json"
    }
}
