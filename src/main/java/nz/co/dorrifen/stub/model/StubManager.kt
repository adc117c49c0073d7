/*
 * Loads stub definitions from the stubs asset folder and groups them per endpoint in a StubMap. It
 * hooks a MockHttpInterceptor into the shared OkHttp client so that matching requests receive stub
 * responses. enable must run first, since it attaches the interceptor and parses the assets once
 * per instance. Lookups return an endpoint's selected stub only while that endpoint's list is
 * enabled.
 */
package nz.co.dorrifen.stub.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.worklight.wlclient.HttpClientManager
import android.util.Log
import nz.co.dorrifen.one.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient

open class StubManager constructor(private val context: Context, private val parser: IStubFileParser) : IStubManager {

    /**
     * Created once and reused, so repeat calls to enable find it already in the list and don't add
     * it twice.
     */
    private var interceptor: Interceptor? = null

    private var stubsCollected = false

    override fun getStubMap(): StubMap {
        return stubMap
    }

    override fun getStubDetailList(stubKey: StubKey): StubNodeList? {
        return stubMap[stubKey]
    }

    /**
     * Equality includes isRegexPath, but writeToParcel keeps only method and path, so a key read
     * from a parcel has isRegexPath false.
     */
    data class StubKey(private val method: String, val path: String, private val isRegexPath: Boolean = false) : Parcelable {
        companion object CREATOR : Parcelable.Creator<StubKey> {
            override fun createFromParcel(parcel: Parcel): StubKey {
                return StubKey(parcel)
            }

            override fun newArray(size: Int): Array<StubKey?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString())) {
        }

        /**
         * Gives the method plus the last path segment: GET with /a/b/c gives "GET c", and a
         * trailing slash leaves the segment empty.
         */
        val title: String
            get() {
                val pathSegments = path.split("/")
                return "$method ${pathSegments[pathSegments.size - 1]}"
            }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(method)
            parcel.writeString(path)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    private val stubMap: StubMap = StubMap()

    /**
     * StubMap.get resolves this key by matching its path against stored regex paths; the method
     * takes no part.
     */
    override fun getStubResponse(method: String, path: String): StubModel? {
        val stubKey = StubKey(method, path)
        val selectedStubModel = findStubNode(stubKey)
        return selectedStubModel?.stubModel
    }

    /**
     * Returns null when no list matches, the list is disabled, or none of its stubs is selected;
     * otherwise returns the first selected stub.
     */
    private fun findStubNode(stubKey: StubKey): StubNode? {
        stubMap[stubKey]?.let {
            if (it.enable) {
                it.stubList.find { it.selected }?.let {
                    return it
                }
            }
        }
        return null
    }
    private fun addStubNode(stubModel: StubModel, fileName : String) {
        val stubKey = StubKey(stubModel.endpoint.method, stubModel.endpoint.match, stubModel.endpoint.isRegex)
        // This check uses the regex get, so a file whose match an existing key's regex accepts
        // joins that key's list.
        if (stubMap[stubKey] == null) {
            stubMap[stubKey] = StubNodeList(endpointModel = stubModel.endpoint)
        }
        val stubList = requireNotNull(stubMap[stubKey])
        stubList.stubList.add(StubNode(stubModel, fileName))
        // Sorting by description after each add makes index 0 the stub with the lowest
        // description.
        if (stubList.stubList.size > 1) {
            stubList.stubList.sortWith(Comparator { o1, o2 ->
                compareValues(o1.stubModel.description, o2.stubModel.description)
            })
        }
    }


    // Swaps the client's interceptor list (field "interceptors") for a mutable copy so a stub interceptor can be added
    @Suppress("UNCHECKED_CAST")
    private fun makeOkHttpInterceptorsMutable(): ArrayList<Interceptor> {
        // In production the returned list is attached to no client, so adding the interceptor to
        // it has no effect.
        if (context.resources.getBoolean(R.bool.config_is_production))
            return arrayListOf()
        return try {
            val field = OkHttpClient::class.java.getDeclaredField("interceptors")
            field.isAccessible = true
            val httpClient = HttpClientManager.getInstance().okHttpClient
            val interceptors = field.get(httpClient) as? List<Interceptor>
                    ?: ArrayList<Interceptor>()
            // The copy is written back into the client before being returned, so adding to it
            // changes the client's live interceptor list.
            ArrayList(interceptors).also {
                field.set(httpClient, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    override fun enable() {
        if (interceptor == null) {
            interceptor = MockHttpInterceptor(this)
        }
        val interceptors = makeOkHttpInterceptorsMutable()
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor!!)
        }
        if (!stubsCollected) {
            collectStubs()
            stubsCollected = true
        }
    }

    private fun collectStubs() {
        context.assets.list("stubs")?.map {
            Log.d("assets", it)
            context.assets.open("stubs/$it").use { inputStream ->
                val stubModel = this.parser.parse(inputStream)
                addStubNode(stubModel, it)
            }
        }
        // Every list holds at least one stub, since addStubNode creates a list only when adding to
        // it, so index 0 exists.
        stubMap.map {
            it.value.stubList[0].selected = true
        }
    }
}
