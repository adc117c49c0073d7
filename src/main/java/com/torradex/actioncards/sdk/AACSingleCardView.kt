package com.torradex.actioncards.sdk

import androidx.fragment.app.FragmentManager

class AACSingleCardView(
    private val singleCardViewContainerId: String,
    configuration: AACStreamConfiguration = AACStreamConfiguration()
) : AACStreamContainer(singleCardViewContainerId, configuration, false) {

    /**
     * This holds the same object passed to the superclass constructor.
     */
    override var configuration: AACStreamConfiguration = configuration

    /**
     * This has no backing field, so if configuration is replaced, the value follows the new
     * object.
     */
    var verticalScrollingEnabled: Boolean
        get() = configuration.verticalScrollingEnabled
        set(value) {
            // This writes into the configuration object itself, so it changes the instance the
            // caller passed to the constructor, not a copy.
            configuration.verticalScrollingEnabled = value
        }

    companion object {

        /** Create a new single card view
         * @param containerId the container identifier
         * **/
        @JvmStatic
        fun create(containerId: String): AACSingleCardView {
            return AACSingleCardView(containerId)
        }

        /** Create a new single card view; the session delegate is not used
         * @param containerId the container identifier
         * @param sessionDelegate the session delegate
         * **/
        @JvmStatic
        fun create(
            containerId: String, sessionDelegate: AACSessionDelegate
        ): AACSingleCardView {
            // sessionDelegate is deliberately ignored. The result matches create(containerId).
            return create(containerId)
        }

        /** Create a new single card view and listen for callbacks
         * @param containerId the container identifier
         * @param onChangeCardSize a callback function which is invoked when the card size is changed
         * **/
        @JvmStatic
        fun create(
            containerId: String, onChangeCardSize: (width: Int, height: Int) -> Unit
        ): AACSingleCardView {
            return AACSingleCardView(containerId).apply {
                // The callback is set after construction, so it is not in place while the
                // superclass constructor runs.
                this.onChangeCardSize = onChangeCardSize
            }
        }

        /** No longer supported; always throws. **/
        @JvmStatic
        @Throws(AACSDKException::class)
        fun create(
            containerId: String, sessionDelegate: AACSessionDelegate, fragmentManager: FragmentManager
        ): AACStreamContainer {
            // This always throws, so the AACStreamContainer return type is only there for the
            // declared signature.
            throw AACSDKException(
                message = "The method AACSingleCardView.create" +
                        "(containerId: String, sessionDelegate: AACSessionDelegate, fragmentManager: FragmentManager) " +
                        "has been deprecated. " +
                        "Use AACSingleCardView.create(containerId: String, sessionDelegate: AACSessionDelegate) instead."
            )
        }

        /** No longer supported; always throws. **/
        @JvmStatic
        @Throws(AACSDKException::class)
        fun create(
            containerId: String,
            sessionDelegate: AACSessionDelegate,
            fragmentManager: FragmentManager,
            onChangeCardSize: (width: Int, height: Int) -> Unit
        ): AACStreamContainer {
            throw AACSDKException(
                message = "The method AACSingleCardView.create" +
                        "(containerId: String, sessionDelegate: AACSessionDelegate, fragmentManager: FragmentManager, onChangeCardSize: (Int, Int) -> Unit) " +
                        "has been deprecated. " +
                        "Use AACSingleCardView.create(containerId: String, sessionDelegate: AACSessionDelegate, onChangeCardSize: (Int, Int) -> Unit) instead."
            )
        }
    }
}
