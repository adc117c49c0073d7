package nz.co.dorrifen.one.feature.accounts

import ai.AccountListFragmentInjector
import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The account list's injected base: its fields are set from the fragment component on attach.
 */
abstract class BaseAccountListFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as AccountListFragmentInjector)
            .injectAccountListFragment(this as AccountListFragment)
    }
}
