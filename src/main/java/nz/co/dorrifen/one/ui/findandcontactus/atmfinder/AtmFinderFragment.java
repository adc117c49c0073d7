/*
 * Shows a list of ATMs whose adapter the host supplies through AtmFinderCallbacks, and hands each
 * row tap back to the host. The adapter is fetched once the view exists, so the host must be
 * attached as callbacks by then.
 */
package nz.co.dorrifen.one.ui.findandcontactus.atmfinder;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welveza.android.fragment.CallbackListFragment;

import locations.MapItemAdapter;
import app.resources.LayoutIds;

public class AtmFinderFragment extends CallbackListFragment<AtmFinderFragment.AtmFinderCallbacks>
{
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {

        super.onListItemClick(listView, view, position, id);

        // Forwarded after the base handling, with the same position and id the list reported.
        callbacks.onItemClick(listView, view, position, id);
    }

    @Override
    protected int layoutResId() {

        return LayoutIds.fragment_atm_finder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        MapItemAdapter atms = callbacks.getAtms();

        setListAdapter(atms);
    }

    /**
     * Callbacks the host supplies to the ATM finder list.
     */
    public interface AtmFinderCallbacks {

        MapItemAdapter getAtms();
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
