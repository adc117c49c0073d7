/*
 * Shows one media image full screen for a card feed, with a themed toolbar and a close button. The
 * companion object packs the card feed context, image URL and description into an Intent, and the
 * activity reads the same extras back when Koin builds its MediaViewModel. onCreate inflates the
 * layout, styles the views from the view model's theme, wires the close button and starts the
 * Picasso load. onDestroy cancels that load under the same non-blank-URL check that started it.
 */
package com.torradex.actioncards.feed.feature.media

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ShadowColor
import com.torradex.actioncards.renderer.theme.ShapeBlur
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeName
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import actioncards.binding.MediaActivityBinding
import org.koin.core.component.KoinComponent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MediaActivity : AppCompatActivity(), KoinComponent {

    companion object {
        private const val CARD_FEED_CONTEXT = "cardFeedContext"
        private const val MEDIA_SOURCE_URL = "mediaSourceUrl"
        private const val MEDIA_DESCRIPTION = "mediaDescription"

        /**
         * Builds the Intent that opens this screen, storing each value under the key the viewModel
         * delegate reads back; a null altText is stored as an empty description.
         */
        fun makeIntent(
            context: Context?,
            cardFeedContext: CardFeedContext,
            props: MediaAttributes,
        ): Intent {
            val mediaData = Bundle().apply {
                putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
                putString(MEDIA_SOURCE_URL, props.src)
                putString(MEDIA_DESCRIPTION, props.altText?.src ?: "")
            }

            return Intent(context, MediaActivity::class.java).apply {
                putExtras(mediaData)
            }
        }
    }

    /**
     * The three extras are passed in this order, so they must match the order the Koin definition
     * for MediaViewModel takes its parameters.
     */
    val viewModel by viewModel<MediaViewModel> {
        parametersOf(
            intent.getParcelableExtra<CardFeedContext>(CARD_FEED_CONTEXT) as CardFeedContext,
            intent.getStringExtra(MEDIA_SOURCE_URL),
            intent.getStringExtra(MEDIA_DESCRIPTION)
        )
    }

    private lateinit var binding: MediaActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty container id makes the screen close itself.
        if (viewModel.aacStreamContainer.containerId.isEmpty()) {
            finish()
        }

        binding = MediaActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyTheme()
        initClickListeners()
        loadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same condition as in loadImage, so a Picasso request is only cancelled when one was
        // started.
        if (viewModel.src.isNotBlank()) {
            val picasso: Picasso by inject()
            picasso.cancelRequest(binding.imageView)
        }
    }

    private fun applyTheme() {
        // The night bits of uiMode are masked out first; only the night-yes value counts as night,
        // so an undefined mode is treated as day.
        val isNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // getTheme refreshes the shared theme for this container and night mode, and the theme
        // name is set before any of the color and style lookups below.
        val theme = viewModel.getTheme(isNightMode).apply {
            setThemeName(ThemeName.workflow)
        }

        binding.toolbar.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.navigation))
        theme.applyTextStyling(
            binding.aacMediaTitleText,
            Text.navigationTitle,
            TextColor.navigationTitle
        )
        binding.closeButton.setColorFilter(
            theme.getTextColor(TextColor.navigationAction),
            PorterDuff.Mode.SRC_IN
        )

        // Let the window draw the status bar background in the container's color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = viewModel.aacStreamContainer.statusBarBackgroundColor

        binding.root.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.Default))

        binding.dropShadow.setColorFilter(
            theme.getShadowColor(ShadowColor.navigation),
            PorterDuff.Mode.SRC_IN
        )
        // The shadow's height comes from the theme's blur value; this runs in onCreate before the
        // first layout, so the new height is used when the view is first measured.
        binding.dropShadow.layoutParams.height =
            theme.getBlur(ShapeBlur.navigationShadow)

        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.aac_ic_image_placeholder)
        )
        binding.icon.setColorFilter(
            theme.getIconColor(IconColor.mediaBanner),
            PorterDuff.Mode.SRC_IN
        )

        // The media background shows behind the placeholder icon until an image arrives.
        binding.imageView.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.media))
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Loads viewModel.src into the image view when it is not blank; a blank URL leaves the
     * placeholder and its background in place.
     */
    private fun loadImage() {
        if (viewModel.src.isNotBlank()) {
            val picasso: Picasso by inject()
            val call: RequestCreator = picasso.load(viewModel.src)
            // fit() waits until the image view has a measured size and scales to it, and
            // centerInside keeps the whole image visible at its own aspect ratio.
            call.noFade().fit().centerInside()
            call.into(binding.imageView, object : Callback {
                override fun onSuccess() {
                    // INVISIBLE hides the placeholder but keeps its layout space, and the
                    // transparent background stops the media color from showing around a
                    // letterboxed image.
                    binding.icon.visibility = View.INVISIBLE
                    binding.imageView.setBackgroundColor(
                        resources.getColor(android.R.color.transparent)
                    )
                }

                override fun onError(e: Exception) {}
            })
        }
        // The description is set even when no image is loaded, so accessibility tools always get
        // the alt text, or an empty string.
        binding.imageView.contentDescription = viewModel.description
    }
}
