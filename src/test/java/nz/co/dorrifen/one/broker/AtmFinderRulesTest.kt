/*
 * Loads the ATM and branch table through the app's atmServiceBroker from a BankServer that is
 * started and closed around each test. Before the broker runs, startBank points KnownEnvironment's
 * server setting at that server and reports wifi connected and mobile disconnected on the shadow
 * ConnectivityManager. The test then checks the counts, sorts the items by distance from a fixed
 * point through MapItemAdapter, and narrows the list with the adapter's text filter.
 */
package nz.co.dorrifen.one.broker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.databinding.common.MapItemDistanceComparator
import com.google.android.gms.maps.model.LatLng
import locations.MapItemAdapter
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.model.ATM
import nz.co.dorrifen.one.model.DorrifenEntityType
import nz.co.dorrifen.one.model.MapItem
import nz.co.dorrifen.standin.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** The ATM and branch table from the stand-in bank's assets host, listed nearest first and narrowed by the search text. */
@RunWith(RobolectricTestRunner::class)
class AtmFinderRulesTest {

    private lateinit var server: BankServer

    @Before
    fun startBank() {
        server = BankServer.start(0)
        // The property is set before the broker loads, so its requests reach this server.
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
        // The device is on wifi, as a phone's connectivity names its networks.
        val connectivity = shadowOf(App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Both network types get an info object, and only wifi is marked connected.
        for ((type, name) in listOf(ConnectivityManager.TYPE_WIFI to "WIFI", ConnectivityManager.TYPE_MOBILE to "MOBILE")) {
            val connected = type == ConnectivityManager.TYPE_WIFI
            val network = ShadowNetworkInfo.newInstance(if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
            // newInstance takes no type name, so the name field is set by reflection.
            ReflectionHelpers.setField(network, "mTypeName", name)
            connectivity.setNetworkInfo(type, network)
        }
    }

    @After
    fun stopBank() = server.close()

    @Test
    fun listedNearestFirstAndNarrowedBySearch() {
        val table = App.getInstance().atmServiceBroker.loadAtmsAndBranches()
        // ATMs and branches are joined into one mutable list that the adapter then sorts and
        // filters.
        val items = (table[DorrifenEntityType.ATM]!! + table[DorrifenEntityType.BRANCH]!!).filterIsInstance<MapItem>().toMutableList()
        assertEquals(listOf(5, 3), listOf(table[DorrifenEntityType.ATM]!!.size, table[DorrifenEntityType.BRANCH]!!.size))

        val newmarket = LatLng(-36.8700, 174.7768)
        // Each item gets its distance from this point before sorting, and the expected
        // nearest-first order depends on those distances.
        items.forEach { it.calculateDistanceFrom(newmarket) }
        val adapter = MapItemAdapter(App.getInstance(), 0, items)
        adapter.sortItems(MapItemDistanceComparator())
        assertEquals(listOf("Newmarket Branch", "Newmarket ATM", "Auckland Central Branch"), adapter.itemList.take(3).map { it.name })
        assertEquals("Riccarton ATM", adapter.itemList.last().name)
        // The second-nearest item must be an ATM, so the cast itself is part of the check.
        assertEquals(true, (adapter.itemList[1] as ATM).hasDepositFacility)

        adapter.filter.filter("lambton")
        // The filter publishes its result through the main looper, so the clock is advanced 50 ms
        // at a time until exactly one item is left.
        while (adapter.count != 1) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertEquals("Lambton Quay ATM", adapter.getItem(0).name)
    }
}
