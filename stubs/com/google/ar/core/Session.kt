// Stands in for ARCore's session, frames and tracked images (com.google.ar:core, not served here).
// No AR runtime exists on this host: a session can't be created, so nothing is ever tracked.
package com.google.ar.core

import android.content.Context
import java.io.InputStream

/**
 * Constructing a Session always throws here, because this package's availability check always
 * reports an incapable device, and a Frame's updated trackables are always empty, since nothing
 * ever adds to them.
 */
class Session(context: Context) {
    init {
        if (!ArCoreApk.getInstance().checkAvailability(context).isSupported) throw UnavailableDeviceNotCompatibleException()
    }

    fun configure(config: Config) {}
    fun resume() {}
    fun pause() {}
}

class Config(session: Session) {
    enum class UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }
    enum class FocusMode { FIXED, AUTO }
    enum class PlaneFindingMode { DISABLED, HORIZONTAL }

    var augmentedImageDatabase: AugmentedImageDatabase? = null
    var updateMode = UpdateMode.BLOCKING
    var focusMode = FocusMode.FIXED
    var planeFindingMode = PlaneFindingMode.HORIZONTAL
}

class AugmentedImageDatabase private constructor() {
    companion object {
        @JvmStatic
        fun deserialize(session: Session, inputStream: InputStream): AugmentedImageDatabase =
            inputStream.use { AugmentedImageDatabase() }
    }
}

enum class TrackingState { TRACKING, PAUSED, STOPPED }

class Pose

class Anchor {
    var trackingState = TrackingState.TRACKING
        private set

    fun detach() {
        trackingState = TrackingState.STOPPED
    }
}

class AugmentedImage(val index: Int, val extentX: Float, val extentZ: Float, val centerPose: Pose) {
    var trackingState = TrackingState.PAUSED

    fun createAnchor(pose: Pose): Anchor = Anchor()
}

class Frame {
    private val updated = mutableListOf<Any>()

    fun <T> getUpdatedTrackables(type: Class<T>): Collection<T> = updated.filterIsInstance(type)
}
