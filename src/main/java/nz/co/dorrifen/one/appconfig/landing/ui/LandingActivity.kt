package nz.co.dorrifen.one.appconfig.landing.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import nz.co.dorrifen.one.R

/**
 * The debug launcher: hosts the landing screen (environment selection, stubs). Production builds
 * close it at once.
 */
class LandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (resources.getBoolean(R.bool.config_is_production)) {
            finish()
            return
        }
        setContentView(R.layout.activity_landing)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { add(R.id.fragmentContainerView, LandingFragment()) }
        }
    }
}
