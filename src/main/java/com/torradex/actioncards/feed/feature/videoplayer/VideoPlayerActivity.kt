/*
 * Full-screen activity that streams one video URI through ExoPlayer over the shared OkHttp client
 * and reports play and completion analytics through its view model. makeIntent packs the source,
 * description, feed context and top-view flag into extras, which the view model factory reads back
 * as constructor parameters. onCreate builds the player and media source once, onStart prepares
 * and plays, onStop stops, and onDestroy releases. The position is captured in onPause, saved
 * across recreation and restored by a seek in onCreate.
 */
package com.torradex.actioncards.feed.feature.videoplayer

import actioncards.binding.VideoPlayerFullscreenBinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.services.HttpService
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

import androidx.media3.exoplayer.source.ProgressiveMediaSource

internal class VideoPlayerActivity : AppCompatActivity(), KoinComponent {
    private var _binding: VideoPlayerFullscreenBinding? = null
    private val binding get() = _binding!!
    private lateinit var player: ExoPlayer
    private var videoPosition = 0L

    /**
     * The parameters are positional and must follow the view model's uri, description, context and
     * top-view order; a missing top-view extra becomes true.
     */
    private val viewModel: VideoPlayerViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(MEDIA_SRC),
            intent.getStringExtra(MEDIA_DESCRIPTION),
            intent.getParcelableExtra<CardFeedContext>(CARD_FEED_CONTEXT),
            intent.getBooleanExtra(IS_TOP_VIEW, true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (viewModel.cardId.isEmpty()) {
            finish()
        }
        _binding = VideoPlayerFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Created here, because every lifecycle method below uses this lateinit player and expects
        // onCreate to have run.
        player = ExoPlayer.Builder(this).build()
        binding.videoPlayer.apply {
            setPlayer(player)
        }

        val httpService = HttpService.getInstance(this)
        // Media bytes come through the HTTP service's client, and the progressive source plays a
        // single file rather than an adaptive stream.
        val dataSourceFactory = OkHttpDataSource.Factory(httpService.client)
        val source = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(viewModel.uri))
        player.setMediaSource(source)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // 3 is Player.STATE_READY, so the spinner hides and a play event is sent; this
                // fires on every transition into ready, including after rebuffering.
                if (playbackState == 3) {
                    binding.videoPlayerProgressBar.visibility = View.INVISIBLE
                    viewModel.sendVideoPlayedAnalytics()
                }
                // 4 is Player.STATE_ENDED, which sends the completion event.
                if (playbackState == 4) {
                    viewModel.sendVideoCompletedAnalytics()
                }
            }
        })

        if (savedInstanceState != null) {
            videoPosition = savedInstanceState.getLong(PLAYBACK_TIME)
        }

        // On a fresh start videoPosition is 0, so the seek goes to 1 ms; after recreation with
        // 42000 saved, it goes to 42000.
        player.seekTo(if (videoPosition > 0L) videoPosition else 1L)

        binding.videoPlayer.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reads the view model's description, which makeIntent makes an empty string when
                // there is no alt text.
                info.contentDescription = viewModel.description
            }
        })

        binding.accCloseVideoPlayer.setOnClickListener({
            finish()
        })
    }

    /**
     * Runs on each onStart; after onStop's stop(), prepare() reloads the source, and the spinner
     * shows until the ready state hides it.
     */
    private fun initPlayback() {
        player.playWhenReady = true
        player.prepare()
        binding.videoPlayerProgressBar.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Captured while the player still holds its position, before onStop stops it; this value
        // is what onSaveInstanceState writes.
        videoPosition = player.currentPosition
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(PLAYBACK_TIME, videoPosition)
    }

    override fun onStart() {
        super.onStart()
        initPlayback()
    }

    override fun onStop() {
        super.onStop()
        // Stopping keeps the player instance, so the next onStart can prepare it again.
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player can't be used after release, so this must stay the last call made on it.
        player.release()
    }

    companion object {
        private const val MEDIA_SRC = "media_src"
        private const val PLAYBACK_TIME = "play_time"
        private const val MEDIA_DESCRIPTION = "media_description"
        private const val CARD_FEED_CONTEXT = "card_feed_context"
        private const val IS_TOP_VIEW = "is_top_view"

        /**
         * The context may be null and is passed to Intent as given.
         */
        fun makeIntent(
            context: Context?,
            cardFeedContext: CardFeedContext,
            props: MediaAttributes,
            isTopView: Boolean
        ): Intent {

            val args = Bundle()
            args.putString(MEDIA_SRC, props.src)
            args.putString(MEDIA_DESCRIPTION, props.altText?.src ?: "")
            args.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
            args.putBoolean(IS_TOP_VIEW, isTopView)

            return Intent(context, VideoPlayerActivity::class.java).apply { putExtras(args) }
        }
    }
}
