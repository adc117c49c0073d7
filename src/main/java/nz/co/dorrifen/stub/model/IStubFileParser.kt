/*
 * Declares the single step that turns an input stream into a StubModel.
 */
package nz.co.dorrifen.stub.model

import java.io.InputStream

interface IStubFileParser {
    fun parse(inputStream: InputStream): StubModel
}
