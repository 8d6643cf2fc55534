package util

import androidx.media3.common.util.Util

/** The device facts the media code checks. */
object DeviceInfo {

    /** The platform's API level, as media3 reads it. */
    val sdkInt: Int
        get() = Util.SDK_INT
}
