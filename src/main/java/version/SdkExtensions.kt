package version

/** The platform's SDK extension levels (API 30 and above only). */
object SdkExtensions {

    /** The extension level of the given SDK (R is 30, S is 31, T is 33). */
    fun extensionVersion(sdk: Int): Int = android.os.ext.SdkExtensions.getExtensionVersion(sdk)
}
