package app.io

import java.io.File
import java.io.InputStream

/** Copies the rest of the stream into file (replacing it) and returns the bytes copied. */
fun InputStream.copyToFile(file: File): Long = file.outputStream().use { copyTo(it) }
