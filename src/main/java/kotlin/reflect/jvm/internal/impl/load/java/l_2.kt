package kotlin.reflect.jvm.internal.impl.load.java

import java.io.File

/**
 * App code that R8 merged under this shrunk name. Only the sign-in SDK's root-check helpers are
 * here so far.
 */
class l_2 private constructor() {
    companion object {
        /** Whether an executable of this name is present in a directory on the PATH. */
        @JvmStatic
        fun q(binary: String): Boolean {
            val path = System.getenv("PATH") ?: return false
            return path.split(File.pathSeparator)
                .filter { it.isNotEmpty() }
                .any { File(it, binary).exists() }
        }

        /** Runs a shell command and returns its output lines, or null when it cannot be run. */
        @JvmStatic
        fun t(command: String): List<String>? {
            return try {
                val process = Runtime.getRuntime().exec(command)
                try {
                    process.inputStream.bufferedReader().use { it.readLines() }
                } finally {
                    process.destroy()
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
