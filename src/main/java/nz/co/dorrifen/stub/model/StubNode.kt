/*
 * Pairs a stub model with its filename and a mutable selection flag.
 */
package nz.co.dorrifen.stub.model

data class StubNode(val stubModel: StubModel, val filename: String, var selected: Boolean = false) {
    /**
     * Built once at construction, so a code of 200 with message OK reads "200 OK".
     */
    val status = "${stubModel.responseCode} ${stubModel.statusMessage}"
}
