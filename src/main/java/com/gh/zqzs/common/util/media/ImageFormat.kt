/*
 * Identifies an image format from leading bytes and carries the MIME type used when saving it.
 * detect hex-encodes the first 15 bytes and returns the first constant, in declaration order, that
 * has a header starting that string, or Unknown if none does.
 */
package com.gh.zqzs.common.util.media

import okio.ByteString

enum class ImageFormat(
    val mimeType: MimeType = MimeType.any(),
    private val headers: Array<String> = arrayOf(),
    private val extensions: Array<String> = arrayOf()
) {
    BMP(headers = arrayOf("424D")),
    DWG(headers = arrayOf("41433130")),
    EMF(headers = arrayOf("0100000058000000")),
    GIF(MimeType.ImageMimeTypes.gif(), arrayOf("47494638")),
    ICO(headers = arrayOf("00000100", "00000200")),
    JPEG(MimeType.ImageMimeTypes.jpeg(), arrayOf("FFD8FF", "FFD8FFE000104A464946"), arrayOf("JPG", "JPEG")),
    PNG(MimeType.ImageMimeTypes.png(), arrayOf("89504E47")),
    PSD(headers = arrayOf("38425053")),
    TIF(headers = arrayOf("49492A00", "4D4D002A"), extensions = arrayOf("TIF", "TIFF")),
    WEBP(headers = arrayOf("52494646")),
    WMF(headers = arrayOf("D7CDC69A", "01000900", "02000900")),
    Unknown;

    companion object {
        fun detect(bytes: ByteArray): ImageFormat {
            var headerByteString = ""
            try {
                // Inputs shorter than 15 bytes keep the empty string, so no header can match and
                // detect returns Unknown.
                if (bytes.size >= 15) {
                    headerByteString = ByteString.of(*bytes.asList().subList(0, 15).toByteArray()).hex()
                }
            } catch (t: Throwable) {
            }
            if (bytes.isEmpty()) return Unknown
            values().forEach { format ->
                for (header in format.headers) {
                    // hex() yields lowercase digits, so the comparison ignores case to match the
                    // uppercase constants.
                    if (headerByteString.startsWith(header, true)) return format
                }
            }
            return Unknown
        }
    }
}
