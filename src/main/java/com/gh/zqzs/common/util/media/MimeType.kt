package com.gh.zqzs.common.util.media

/**
 * Renders as "primary/sub", e.g. "image/png". The accessors always return the same shared
 * instances.
 */
class MimeType(
    private val primaryType: String,
    private val subType: String
) {

    companion object {
        private val ANY = MimeType("*", "*")

        fun any(): MimeType = ANY
    }

    object ImageMimeTypes {

        private val anyImage = MimeType("image", "*")

        private val gif = MimeType("image", "gif")

        private val jpeg = MimeType("image", "jpeg")

        private val png = MimeType("image", "png")

        fun gif(): MimeType = gif

        fun jpeg(): MimeType = jpeg

        fun png(): MimeType = png
    }


    override fun toString(): String {
        return "$primaryType/$subType"
    }
}
