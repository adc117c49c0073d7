/*
 * Carries the light theme from the JSON field named theme, an optional alternate that may hold a
 * dark theme, and the interface style that picks between them. updateInterfaceStyle resolves the
 * container's style into the stored interfaceStyle, and the theme getter reads that stored value.
 * So theme only reflects the current mode after updateInterfaceStyle has run. The whole payload
 * also round-trips through an Android Parcel.
 */
package com.torradex.actioncards.feed.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.torradex.actioncards.sdk.AACStreamContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemePayload(

    @Json(name = "theme")
    val lightTheme: Themes? = null,

    val alternate: AlternateTheme? = null,

    var interfaceStyle: AACInterfaceStyle = AACInterfaceStyle.LIGHT,

    ) : Parcelable {

    /**
     * The dark theme is used only when an alternate dark theme exists and the style is DARK. For
     * example, style DARK with no alternate returns lightTheme.
     */
    val theme: Themes?
        get() = when (alternate?.dark) {
            null -> lightTheme
            else -> when (interfaceStyle) {
                AACInterfaceStyle.DARK -> alternate?.dark
                else -> lightTheme
            }
        }

    /**
     * Each nullable part is preceded by an int flag, 0 for null and 1 for present, matching
     * writeToParcel. The style is stored by enum name, so an unrecognised name makes valueOf
     * throw.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Themes.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<AlternateTheme>().createFromParcel(parcel),
        AACInterfaceStyle.valueOf(parcel.readString() as String),
    )

    override fun describeContents(): Int = 0

    fun updateInterfaceStyle(aacStreamContainer: AACStreamContainer, isDark: Boolean) {
        this.interfaceStyle = when (aacStreamContainer.interfaceStyle) {
            // AUTOMATIC is resolved to DARK or LIGHT from isDark; any other style is copied
            // unchanged.
            AACInterfaceStyle.AUTOMATIC -> if (isDark) AACInterfaceStyle.DARK
            else AACInterfaceStyle.LIGHT

            else -> aacStreamContainer.interfaceStyle
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        when (lightTheme) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                lightTheme.writeToParcel(out, flags)
            }
        }
        when (alternate) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                alternate.writeToParcel(out, flags)
            }
        }
        out.writeString(interfaceStyle.name)
    }

    companion object CREATOR : Parcelable.Creator<ThemePayload> {
        override fun createFromParcel(parcel: Parcel): ThemePayload = ThemePayload(parcel)
        override fun newArray(size: Int): Array<ThemePayload?> = arrayOfNulls(size)
    }
}
