// Stand-in for the action-card SDK's video analytics events.
package video

enum class VideoEventType { VIDEO_PLAYED, VIDEO_COMPLETED }
