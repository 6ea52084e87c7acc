/*
 * The nine weight steps from 100 to 900. fromValue finds an exact match and returns Normal
 * otherwise, so 450 gives Normal.
 */
package app.font

enum class FontWeight(val value: Int) {
    Thin(100),
    ExtraLight(200),
    Light(300),
    Normal(400),
    Medium(500),
    SemiBold(600),
    Bold(700),
    ExtraBold(800),
    Heavy(900);

    companion object {
        fun fromValue(value: Int): FontWeight {
            return values().firstOrNull { it.value == value } ?: Normal
        }
    }
}
