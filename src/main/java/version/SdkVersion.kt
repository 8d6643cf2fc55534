package version

import android.os.Build
import java.util.Locale

/**
 * Evaluated once per process; below API 30 it returns early so SdkExtensions is never touched.
 */
private val trySdkExtensions: Unit by lazy {
    if (Build.VERSION.SDK_INT < 30)
        return@lazy
    with(SdkExtensions) {
        extensionVersion(30)
        extensionVersion(31)
        extensionVersion(33)
        extensionVersion(1_000_000)
    }
    // Only the look-ups matter; the property itself holds Unit.
    Unit
}

object SdkVersion {
    init {
        trySdkExtensions
    }

    val isAtLeastS: Boolean get() {
        // On API 30, a pre-release codename at or past "S" also counts as S.
        return Build.VERSION.SDK_INT >= 31 || (Build.VERSION.SDK_INT >= 30 &&
                Build.VERSION.CODENAME != "REL" &&
                Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "S".uppercase(Locale.ROOT))
    }
}
