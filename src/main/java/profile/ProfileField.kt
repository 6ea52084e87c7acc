/*
 * Each editable profile field, with the request key used when updating it.
 */
package profile

enum class ProfileField(val type: String) {
    NICK_NAME("nickname"),
    QQ("qq"),
    GENDER("gender"),
    BIRTHDAY("birthday"),
    ICON("icon")
}
