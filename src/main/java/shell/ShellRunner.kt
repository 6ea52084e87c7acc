/*
 * A singleton that runs commands through sh -c and returns their trimmed standard output. It reads
 * system properties by reflection on SystemProperties.get and falls back to getprop when
 * reflection fails.
 */
package shell

import java.io.BufferedReader
import java.io.InputStreamReader

/** Runs a shell command and reads system properties; null where the command can't run. */
class ShellRunner private constructor() {

    fun exec(command: String): String? = try {
        val process = Runtime.getRuntime().exec(arrayOf("sh", "-c", command))
        val output = BufferedReader(InputStreamReader(process.inputStream)).use { it.readText() }
        // Output is read to the end before waiting, so the process never stalls on a full pipe;
        // the exit code is ignored.
        process.waitFor()
        output.trim()
    } catch (e: Exception) {
        null
    }

    fun getProp(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String
    } catch (e: Exception) {
        exec("getprop $key")
    }

    companion object {
        private val instance = ShellRunner()

        @JvmStatic
        fun instance(): ShellRunner = instance
    }
}
