package app.cache2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.getSystemService

/** Computes a size in bytes as [fraction] of the app's memory class (256 MB if it can't be read). */
class MemoryClassProvider(
    val fraction: Double,
    val context: Context,
) : () -> Long {
    override fun invoke(): Long {
        val memoryClass = try {
            val am = context.getSystemService<ActivityManager>()!!
            // Apps declaring a large heap get the larger class; any exception while reading falls
            // back to 256.
            val hasLargeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
            if (hasLargeHeap) am.largeMemoryClass else am.memoryClass
        } catch (e: Exception) {
            256
        }
        // Example: memory class 256 with fraction 0.25 gives 256 * 1024 * 1024 * 0.25 = 67,108,864
        // bytes. The 1024L keeps the product in Long before the Double multiply.
        return (memoryClass * 1024L * 1024 * fraction).toLong()
    }
}
