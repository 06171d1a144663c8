package o3

import android.content.pm.PackageManager

object PackageFlags {
    @JvmStatic
    fun flags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}
