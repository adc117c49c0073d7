/*
 * Inflates a landing screen with two buttons. One replaces the activity's fragment container with
 * the environment selection screen and puts this screen on the back stack; the other starts the
 * stub settings activity in a new task.
 */
package nz.co.dorrifen.one.appconfig.landing.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.google.android.material.button.MaterialButton
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.appconfig.environment.ui.EnvironmentSelectionFragment
import nz.co.dorrifen.stub.StubSettingActivity

class LandingFragment : Fragment() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_landing, container, false)

    // The !! makes inflation fail at once with a NullPointerException if the layout has no button
    // with this id.
    view.findViewById<MaterialButton>(R.id.openEnvironmentSelectionButton)!!.setOnClickListener { v ->
      onOpenEnvironmentClicked(v)
    }

    view.findViewById<MaterialButton>(R.id.showStubsButton)!!.setOnClickListener { v ->
      openStubSettings(v)
    }

    return view
  }

  private fun onOpenEnvironmentClicked(view: View) {
    openEnvironmentSelection()
  }

  private fun openStubSettings(view: View) {
    Intent(requireActivity(), StubSettingActivity::class.java).also {
      // FLAG_ACTIVITY_NEW_TASK starts the stub settings activity as the root of a new task rather
      // than on top of this one.
      it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(it)
    }
  }

  private fun openEnvironmentSelection() {
    // The activity's fragment manager is used, not the child one, so the swap happens in the
    // activity's container and removes this fragment.
    val fragmentManager = requireActivity().supportFragmentManager
    fragmentManager.commit {
      setReorderingAllowed(true)
      replace<EnvironmentSelectionFragment>(R.id.fragmentContainerView)
      // Back then undoes the replace and shows this landing screen again.
      addToBackStack(null)
    }
  }
}
