package app.util

/**
 * 风险检测结果
 * trustScope is the weight a check adds, and 0 means no sign was found.
 * @param trustScope 检测项风险类型
 * @param description 检测结果
 */
data class DetectionResult(val trustScope: Int, val description: String) {
}
