/*
 * Shows one map item picked in the finder. newInstance packs the item and the ATM-filter flag into
 * the arguments, and onCreateView inflates the layout. onViewCreated reads the arguments back,
 * fills the name, address and distance rows, and builds detail lines by item kind, one per line.
 * It then reports the view through a DetailsViewModel got from the app component's factory.
 */
package locations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.findus.DetailsViewModel;
import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.ATM;
import nz.co.dorrifen.one.model.Branch;
import nz.co.dorrifen.one.model.MapItem;
import util.PhoneUtils;

/**
 * One ATM or branch: its name, address and distance, then what the ATM offers or the branch's phone
 * number (tap to call) and opening hours.
 */
public class LocationDetailsFragment extends Fragment {

    private static final String ARG_ITEM = "item";
    private static final String ARG_ATM_FILTER = "atmFilter";

    /**
     * The flag says the ATM filter was on when the item was picked.
     */
    public static LocationDetailsFragment newInstance(MapItem item, boolean atmFilter) {
        Bundle args = new Bundle();
        // The item travels as a Serializable, so MapItem and its subclasses must stay serializable
        // for the arguments to survive the fragment being recreated.
        args.putSerializable(ARG_ITEM, item);
        args.putBoolean(ARG_ATM_FILTER, atmFilter);
        LocationDetailsFragment fragment = new LocationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was made without arguments, and the item is read
        // as non-null.
        MapItem item = (MapItem) requireArguments().getSerializable(ARG_ITEM);
        DetailsViewModel viewModel = new ViewModelProvider(this, App.getComponent().viewModelFactory()).get(DetailsViewModel.class);
        ((TextView) view.findViewById(R.id.location_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.location_address)).setText(item.getAddress());
        ((TextView) view.findViewById(R.id.location_distance)).setText(MapItemAdapter.distanceText(requireContext(), item));
        // The phone row is made visible only for a branch; for anything else it keeps whatever
        // visibility the layout gives it.
        TextView phone = view.findViewById(R.id.location_phone);
        List<String> details = new ArrayList<>();
        if (item instanceof Branch) {
            Branch branch = (Branch) item;
            phone.setVisibility(View.VISIBLE);
            phone.setText(branch.phoneNumber);
            phone.setOnClickListener(v -> PhoneUtils.call(requireContext(), branch.getSanitisedPhoneNumber()));
            // Day labels pair with hours by index, so the string array must hold at most seven
            // entries in Monday-to-Sunday order; an eighth would run past the hours array.
            String[] days = getResources().getStringArray(R.array.atm_locator_days);
            String[] hours = {branch.mondayHours, branch.tuedayHours, branch.wednesdayHours, branch.thursdayHours,
                    branch.fridayHours, branch.saturdayHours, branch.sundayHours};
            for (int day = 0; day < days.length; day++) {
                details.add(days[day] + ": " + hours[day]);
            }
            if (branch.openLate) {
                details.add(getString(R.string.atm_locator_open_late));
            }
        } else if (item instanceof ATM) {
            ATM atm = (ATM) item;
            details.add(getString(atm.is24hrs ? R.string.atm_locator_24_hours : R.string.atm_locator_business_hours));
            if (atm.hasDepositFacility) {
                details.add(getString(R.string.atm_locator_deposits));
            }
            if (atm.isSmartATM) {
                details.add(getString(R.string.atm_locator_smart_atm));
            }
        }
        ((TextView) view.findViewById(R.id.location_details)).setText(String.join("\n", details));
        // The flag wins over the item's kind: a branch opened while the ATM filter was on is
        // tracked as ATM details. Only a branch picked with the filter off is tracked as a branch.
        if (item instanceof ATM || requireArguments().getBoolean(ARG_ATM_FILTER)) {
            viewModel.trackAtmDetails(item.getName());
        } else {
            viewModel.trackBranchDetails(item.getName());
        }
    }
}
