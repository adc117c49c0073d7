/*
 * Declares how stubbing is switched on and how stubs are looked up.
 */
package nz.co.dorrifen.stub.model

interface IStubManager {
    fun enable()
    fun getStubDetailList(stubKey: StubManager.StubKey): StubNodeList?
    fun getStubMap(): StubMap
    fun getStubResponse(method: String, path: String): StubModel?
}
