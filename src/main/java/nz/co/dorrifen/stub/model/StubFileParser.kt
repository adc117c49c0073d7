/*
 * Reads the stream as JSON into a StubModel with Gson; closing the stream is left to the caller.
 */
package nz.co.dorrifen.stub.model

import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

class StubFileParser : IStubFileParser {
    override fun parse(inputStream: InputStream): StubModel {
        val reader = InputStreamReader(inputStream)
        return Gson().fromJson(reader, StubModel::class.java)
    }
}
