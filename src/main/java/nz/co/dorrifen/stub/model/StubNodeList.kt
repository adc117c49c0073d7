/*
 * Groups the stubs for one endpoint, with a switch for whether stubbing is on.
 */
package nz.co.dorrifen.stub.model

data class StubNodeList(
    val stubList: MutableList<StubNode> = mutableListOf(),
    var enable: Boolean = false,
    val endpointModel: StubEndpointModel
) {
    /**
     * Clearing every flag first keeps at most one node selected; passing null leaves none
     * selected.
     */
    fun setSelected(node: StubNode?) {
        stubList.forEach { it.selected = false }
        node?.selected = true
    }
}
