/*
 * Helpers for the system photo picker: they find a system activity that handles the pick-images
 * action, and they map a media input kind to its MIME filter.
 */
package app.home.support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import media.ImageInput
import media.MediaInput
import media.OtherInput
import media.VideoInput

object PickImagesHelper {
    /**
     * Returns null when no system app handles the action with the default category.
     */
    fun resolvePickImagesActivity(context: Context): ResolveInfo? =
        context.packageManager.resolveActivity(
            Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
            PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
        )

    /**
     * OtherInput gives null rather than a wildcard type.
     */
    fun MediaInput.toMimeType(): String? = when (this) {
        is ImageInput -> "image/*"
        is VideoInput -> "video/*"
        is OtherInput -> null
    }
}
