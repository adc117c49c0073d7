/*
 * Holds the app-side form of a login banner, passed from the interactor to the view model.
 * Equality and hashing cover all five properties, so two banners are equal only if id, title,
 * content, icon type and link all match.
 */
package nz.co.dorrifen.one.ui.login.loginbanner

data class LoginBannerModel(
    val id: String,
    val title: String,
    val content: String,
    val iconType: IconType?,
    val link: Link?,
) {

    /**
     * The constant names must match the "IconType" strings from the server exactly, because the
     * interactor maps them by name.
     */
    enum class IconType { WARNING, INFORMATION }

    data class Link(
        val text: String,
        val url: String,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoginBannerModel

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
        // A null icon type or link contributes 0 to the hash.
        result = 31 * result + (iconType?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }
}
