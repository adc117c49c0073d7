package nz.co.dorrifen.stub

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.stub.ui.StubListAdapter
import viewmodel.StubViewModel

/**
 * Debug screen: the stub backend's endpoints (from assets/stubs), each with a switch that makes the
 * app's requests to it answered by its stub.
 */
class StubSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stub_setting)
        val stubManager = App.getComponent().stubManager()
        stubManager.enable()
        val viewModel = ViewModelProvider(this, App.getComponent().viewModelFactory())[StubViewModel::class.java]
        findViewById<RecyclerView>(R.id.stubList)!!.apply {
            layoutManager = LinearLayoutManager(this@StubSettingActivity)
            adapter = StubListAdapter(stubManager.getStubMap(), viewModel)
        }
    }
}
