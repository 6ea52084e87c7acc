package app.util

/**
 * trustScope is the weight a check adds, and 0 means no sign was found.
 */
class DetectionResult(val trustScope: Int, val description: String)
