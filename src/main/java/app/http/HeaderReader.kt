/*
 * Reads header lines from the line source until the first empty line and collects them into a
 * header list. Every line read draws from one fixed byte budget.
 */
package app.http

import app.io.LineSource
import http.HeaderList

internal class HeaderReader(
    private val source: LineSource
) {
    // Byte budget shared by all header lines read from the source.
    private var bytesRemaining = HEADER_LIMIT.toLong()

    fun readHeaders(): HeaderList {
        val result = HeaderList.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.addLine(line)
        }

        return result.build()
    }

    fun readLine(): String {
        val line = source.readLineStrict(bytesRemaining)
        // Lowers the budget by the characters returned, e.g. a fresh 262144 drops to 262134 after
        // a 10-character line.
        bytesRemaining -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 262_144
    }
}
