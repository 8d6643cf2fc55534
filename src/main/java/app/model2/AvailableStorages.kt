/*
 * Holds one storage entry for display: a title, an Int progress value and two preformatted usage
 * texts. Its icon and progress colour always come from fixed app resources.
 */
package app.model2

import com.file.manager.file.organizer.file.explorer.manage.files.R

data class AvailableStorages(
    val title: String,
    val progress: Int,
    val storageUsage: String,
    val storageUsagePercentage: String,
) {
    /**
     * Both resource ids are body constants, identical for every instance, so equals and copy
     * ignore them. Only the constructor values tell two entries apart.
     */
    val icon: Int = R.drawable.ic_device_storage
    val progressColor: Int = R.color.primaryColor

    /**
     * Starts from the icon id, then folds in the other fields with 31. The constant icon and
     * colour terms shift every hash equally.
     */
    override fun hashCode(): Int {
        var result = icon
        result = 31 * result + title.hashCode()
        result = 31 * result + progress
        result = 31 * result + progressColor
        result = 31 * result + storageUsage.hashCode()
        result = 31 * result + storageUsagePercentage.hashCode()
        return result
    }

    override fun toString() =
        "AvailableStorages(icon=$icon, title=$title, progress=$progress, progressColor=$progressColor, " +
            "storageUsage=$storageUsage, storageUsagePercentage=$storageUsagePercentage)"
}
