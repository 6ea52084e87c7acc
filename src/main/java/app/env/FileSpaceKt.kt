/*
 * Extension functions that check whether a location can be written and has room for a given size,
 * taking the size either as a number with a unit or as text parsed by SizeUnit.
 */
package app.env

import android.os.StatFs
import java.io.File

/**
 * 可用空间(字节), 取统计值与 freeSpace 中较小的一个
 */
fun File.availableSpace(): Long {
    val statSpace = kotlin.runCatching {
        val stat = StatFs(absolutePath)
        stat.blockSizeLong * stat.availableBlocksLong
    }.getOrDefault(0L)
    return kotlin.math.min(statSpace, freeSpace)
}

fun File.hasWritableSpace(size: Double, sizeUnit: SizeUnit): Boolean {
    val writable = canWrite()
    val sizeInBytes = sizeUnit.toBytes(size)
    return writable && availableSpace() >= sizeInBytes
}

/**
 * 按文本描述的容量(如 "10MB")判断, 文本为 null 时按 0 处理
 */
fun File.hasWritableSpaceText(size: String?, defaultUnit: SizeUnit): Boolean {
    // Null text becomes 0.0 bytes, so only canWrite decides.
    return hasWritableSpace(if (size != null) SizeUnit.parseBytes(size, defaultUnit) else 0.0, SizeUnit.BYTE)
}
