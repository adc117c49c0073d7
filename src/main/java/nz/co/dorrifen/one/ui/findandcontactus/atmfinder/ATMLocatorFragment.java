/*
 * Shows ATMs and branches on a clustered Google map with a searchable list, filtered to ATMs,
 * branches or both. The location data arrives through the broker callback for tag atmBranchList,
 * and the map arrives separately through onMapReady. showClusters draws only once both have
 * arrived, so whichever comes second renders the markers. applyFilter is the hub: it rebuilds
 * visibleItems for the chosen filter, measures distances from the user, sorts and search-filters
 * the adapter, then hands the result to updateResults, which refills the cluster lists and
 * re-clusters the map. Data, filter, search text and list visibility are saved in
 * onSaveInstanceState and read back in onViewCreated.
 */
package nz.co.dorrifen.one.ui.findandcontactus.atmfinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.welveza.android.util.NetworkUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import broker.BrokerCallback;

import ak.ClusterMapItem;
import ak.MapClusterRenderer;

import app.databinding.common.MapItemDistanceComparator;
import app.findus.FindUsViewModel;
import app.logging.AppLogger;
import nz.co.dorrifen.one.R;

import app.callbacks.UiCallbackHolder;

import utils.Charsets;
import utils.KeyboardUtils;
import utils.ViewUtils;

import watchers.SimpleTextWatcher;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.ATM;
import nz.co.dorrifen.one.model.Branch;
import nz.co.dorrifen.one.model.MapItem;
import nz.co.dorrifen.one.model.DorrifenEntityType;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.ui.ErrorDialogs;
import nz.co.dorrifen.one.ui.base.BaseActivity;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.common.ViewHelper;
import banking.navigation.BackPressHandler;

import viewmodel.ViewModelFactory;

import locations.LocationDetailsFragment;
import locations.LocationHelper;
import locations.MapItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the listeners that its child map and list fragments, the cluster renderer and the
 * broker call back into. viewModelFactory must be injected before onCreate runs.
 */
public class ATMLocatorFragment extends HiltInjectedFragment<ContainerCallbacks> implements ATMMapFragment.MapReadyListener, UiCallbackHolder,
        AtmFinderFragment.AtmFinderCallbacks, MapClusterRenderer.ClusterActionListener,
        DialogInterface.OnCancelListener, BackPressHandler {

    /* Filter options */
    private enum Filter {
        /**
         * Saved under the key currentFilter as a Serializable. ALL is also the default branch in
         * both switches over the filter.
         */
        ALL,
        ATMS,
        BRANCHES
    }

    /**
     * Cluster items for the three filters. populateItems fills them from all loaded data, setItems
     * fills them from search results, and updateClusterItems hands one of them to clusterManager.
     */
    private final ArrayList<ClusterMapItem> allItems = new ArrayList<>();
    private final ArrayList<ClusterMapItem> atmItems = new ArrayList<>();
    private final ArrayList<ClusterMapItem> branchItems = new ArrayList<>();

    // Google map object
    private GoogleMap googleMap;
    /**
     * Created once in onMapReady. updateClusterItems dereferences it, so it must exist before any
     * path reaches that method.
     */
    private ClusterManager<ClusterMapItem> clusterManager;
    /**
     * Null until the broker returns or saved state restores them. While either is null,
     * applyFilter only records the filter.
     */
    private ArrayList<Branch> branches;
    private ArrayList<ATM> atms;
    /**
     * Stops a second current-location marker from being added; both initLocation and
     * moveToCurrentLocation check and set it.
     */
    private boolean currentLocationMarkerAdded = false;
    private Filter filter = Filter.ALL;
    private LocationHelper locationHelper;
    private AlertDialog locationDialog;
    private MapItemAdapter adapter;
    /**
     * Set once ATM and branch data is loaded. showClusters needs this flag and a non-null
     * googleMap.
     */
    private boolean mapReady = false;
    /**
     * Items of the current filter with their distances set. They back the list adapter and give
     * initLocation its camera target.
     */
    private final List<MapItem> visibleItems = new ArrayList<>();
    /**
     * True while the list container is shown in place of the locate button; the search watcher
     * toggles it.
     */
    private boolean listShown = false;
    private View locationButton;
    private FrameLayout mapContainer;
    private FrameLayout listContainer;
    private RadioGroup filterGroup;
    private EditText searchBox;
    /**
     * Lower-cased search text. Null or empty means applyFilter applies no text filter.
     */
    private String searchCriteria;
    private FindUsViewModel viewModel;
    private BaseActivity activity;
    /**
     * Package-private so that ATMLocatorFragmentInjector can set it.
     */
    ViewModelFactory viewModelFactory;

    private static final String TAG = ATMLocatorFragment.class.getSimpleName();

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a cancelled loading dialog, recognised by its tag, leaves the screen by popping the
        // back stack; other dialogs are ignored.
        if (dialog instanceof DialogFragment) {
            DialogFragment df = (DialogFragment) dialog;

            if ("LOADING_BAR_TAG".equals(df.getTag())) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden first so it does not stay open after navigation. The result of
        // ViewHelper.handleBack is passed straight back.
        KeyboardUtils.hideKeyboard(getActivity());
        return ViewHelper.handleBack(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug(TAG, "AtmLocationActivity onResult request=" + requestCode + " result=" + resultCode);

        switch (requestCode) {
        // The result of the dialog opened by showPlayServicesDialog. Only cancellation is
        // reported; other results do nothing.
        case REQUEST_CODE_GOOGLE_PLAY_SERVICES:
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(activity.getApplicationContext(), "Google Play Services must be installed for the Branch & ATM Finder.",
                        Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Used as the request code of the location permission request and matched in
     * onRequestPermissionsResult.
     */
    static final int REQUEST_CODE_PLAY_SERVICES_IGNORE_ERROR = 1;
    /**
     * Passed to the Play services error dialog and matched in onActivityResult.
     */
    static final int REQUEST_CODE_GOOGLE_PLAY_SERVICES = 1001;

    @Override
    protected int layoutResId() {
        return R.layout.x_location_locator_fragment;
    }

    @Override
    public String getBackStackRef() {
        return "ATM_LOCATOR";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModelFactory is filled by injection during onAttach, which runs before onCreate.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FindUsViewModel.class);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (BaseActivity) getActivity();
        viewModel.viewAtmBranch();

        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ErrorDialogs.showServiceError(getActivity(), getFragmentManager(), new DorrifenError(DorrifenError.ErrorType.NO_NETWORK));
        }

        // Looks for the child by tag first, so a recreated view reuses the map fragment the child
        // fragment manager restored instead of adding a second one. viewMap is tracked only when a
        // new map is added.
        ATMMapFragment atmMapFragment = (ATMMapFragment) getChildFragmentManager().findFragmentByTag("gmapFragment");
        if (atmMapFragment == null) {
            atmMapFragment = new ATMMapFragment();
            getChildFragmentManager().beginTransaction().add(R.id.frame_map, atmMapFragment, "gmapFragment").commit();
            viewModel.viewMap();
        }
        // Set on every view creation, so a restored map fragment also reports to this instance.
        atmMapFragment.setListener(this);
        mapContainer = view.findViewById(R.id.frame_map);

        // Uses the same find-or-add-by-tag pattern for the list fragment.
        AtmFinderFragment atmListFragment = (AtmFinderFragment) getChildFragmentManager().findFragmentByTag("atmListFragment");
        if (atmListFragment == null) {
            atmListFragment = new AtmFinderFragment();
            getChildFragmentManager().beginTransaction().add(R.id.frame_list, atmListFragment, "atmListFragment").commit();
        }
        listContainer = view.findViewById(R.id.frame_list);

        locationButton = view.findViewById(R.id.button_locate_me);
        locationButton.setOnClickListener(new ViewUtils.ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                ensureLocationAndMove();
                viewModel.trackLocateMe();
            }
        });
        filterGroup = view.findViewById(R.id.radio_group_filter);
        filterGroup.setOnCheckedChangeListener(this::onFilterChanged);
        searchBox = view.findViewById(R.id.edit_search);
        searchBox.setText(searchCriteria);
        view.findViewById(R.id.button_clear_search).setOnClickListener(this::onSearchClearClick);
        // The data setup runs only while no cluster manager exists; otherwise the existing items
        // and map state are kept.
        if (clusterManager == null) {
            if (savedInstanceState == null) {
                listShown = false;
                // The data is not loaded yet, so this only records ALL as the filter; applyFilter
                // returns before touching any items.
                applyFilter(Filter.ALL);
                viewModel.trackAllSelected();
                showAtmBranchList();
            } else {
                // These keys match the ones written in onSaveInstanceState.
                listShown = savedInstanceState.getBoolean("listShown");
                applyFilter((Filter) savedInstanceState.getSerializable("currentFilter"));
                atms = (ArrayList<ATM>) savedInstanceState.getSerializable("atmList");
                branches = (ArrayList<Branch>) savedInstanceState.getSerializable("branchList");
                searchCriteria = savedInstanceState.getString("searchCriteria");
                // populateItems requires atms and branches to be non-null, so the data is
                // requested again when none was saved.
                if (atms == null || branches == null) {
                    showAtmBranchList();
                } else {
                    onMapLoaded();
                }
            }
        }
        // Applies listShown to the list and the locate button after either path.
        updateVisibility();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The watcher is attached after the EditText has restored its own text, so the restore
        // does not fire it.
        searchBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text opens the list and filters by it. Empty text closes the list
                // and resets searchCriteria to empty. Example: typing "Queen" stores "queen" and
                // re-runs the filter.
                if (s != null && s.length() != 0) {
                    if (!listShown) {
                        toggleListShown();
                        viewModel.viewList();
                    }
                    // Locale.ENGLISH keeps the case mapping independent of the device locale.
                    searchCriteria = s.toString().toLowerCase(Locale.ENGLISH);
                    reapplyFilter();
                } else {
                    if (listShown) {
                        toggleListShown();
                    }
                    searchCriteria = "";
                    viewModel.viewMap();
                    reapplyFilter();
                }
            }
        });
    }

    /**
     * Returns true only when Play services report SUCCESS. A recoverable error opens the
     * resolution dialog, whose outcome returns in onActivityResult. Any other error shows a long
     * toast.
     */
    private boolean checkPlayServices() {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());

        if (result != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                showPlayServicesDialog(result);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "This device does not support Google Play Services required for the Branch & ATM Finder.",
                        Toast.LENGTH_LONG).show();
            }

            return false;
        }

        return true;
    }

    /**
     * Returns true when fine location is already granted. Otherwise it starts the permission
     * request and returns false, and the flow continues in onRequestPermissionsResult.
     */
    private boolean checkLocationPermission() {
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION },
                    REQUEST_CODE_PLAY_SERVICES_IGNORE_ERROR);

            return false;
        }

        return true;
    }

    /**
     * Returns null until a LocationHelper exists, reports ready and holds a last fix; callers
     * treat null as an unknown position.
     */
    private LatLng getCurrentLatLng() {
        return (locationHelper != null && locationHelper.isReady() && locationHelper.getLastLocation() != null) ? new LatLng(
                locationHelper.getLatitude(), locationHelper.getLongitude()) : null;
    }

    /**
     * Builds a new LocationHelper on each call. It uses the current fix, or DEFAULT_LOCATION when
     * there is none, and then aims the camera through moveCamera, which prefers the nearest
     * visible item over that point.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(getActivity());
        if (!locationHelper.isReady()) {
            // Kept so that onPause can dismiss it.
            locationDialog = locationHelper.buildSettingsDialog();
        }
        LatLng latLng = getCurrentLatLng();

        if (latLng != null) {
            if (!currentLocationMarkerAdded) {
                // Add marker at current location
                googleMap.addMarker(new MarkerOptions().position(latLng).title("Current Location")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location_icon)));
                currentLocationMarkerAdded = true;
            }
        } else {
            latLng = LocationHelper.DEFAULT_LOCATION;
        }

        moveCamera(visibleItems, latLng);
        // The locate button stays disabled while location is not ready.
        locationButton.setEnabled(locationHelper.isReady());
    }

    private void onSearchClearClick(View v) {
        clearSearchText(v);
    }

    /**
     * The passed location is not used; moveToCurrentLocation reads the fix again through
     * locationHelper.
     */
    private void onLocationUpdate(Location location) {
        moveToCurrentLocation();
    }

    /**
     * Each radio id maps to a filter and a tracking call; an unknown id changes nothing.
     */
    private void onFilterChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_all) {
            applyFilter(Filter.ALL);
            viewModel.trackAllSelected();
        } else if (checkedId == R.id.radio_atms) {
            applyFilter(Filter.ATMS);
            viewModel.trackAtmSelected();
        } else if (checkedId == R.id.radio_branches) {
            applyFilter(Filter.BRANCHES);
            viewModel.trackBranchSelected();
        }
    }

    private void clearSearchText(View v) {
        // Clearing goes through the text watcher, which hides the list and shows the whole current
        // filter again.
        searchBox.setText("");
    }

    private void showAtmBranchList() {
        // The result comes back through getUiCallback under the same tag, atmBranchList.
        App.getInstance().getAtmServiceBroker().fetchAtmsAndBranches(getFragmentManager(), "atmBranchList");
    }

    @Override
    public BrokerCallback getUiCallback(String tag, Bundle data) {
        BrokerCallback uiCallback;
        // Only this tag is handled, ignoring case; any other tag gets null.
        if ("atmBranchList".equalsIgnoreCase(tag)) {
            uiCallback = new BrokerCallback() {
                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Object result) {
                    // A null result leaves the current data untouched.
                    if (result == null) {
                        return;
                    }
                    // The map must hold both the ATM and the BRANCH entries, because ArrayList's
                    // copy constructor throws on a null collection.
                    Map<?, ?> locations = (Map<?, ?>) result;
                    atms = new ArrayList<ATM>((Collection<? extends ATM>) locations.get(DorrifenEntityType.ATM));
                    branches = new ArrayList<Branch>((Collection<? extends Branch>) locations.get(DorrifenEntityType.BRANCH));
                    onMapLoaded();
                }

                @Override
                public void onFailure(Object error) {
                    // The error dialog is shown only while the fragment is resumed; a late failure
                    // after leaving the screen is just logged.
                    if (isResumed()) {
                        ErrorDialogs.showServiceError(getActivity(), getFragmentManager(), (Throwable) error);
                    } else {
                        AppLogger.logDebug(TAG, "Fragment already detached, not going to show error dialog.");
                    }
                }

                @Override
                public void onBeforeLoad() {
                    // Loading is shown before the request and hidden in onPreResult, before the
                    // result is delivered.
                    showLoading(true);
                }

                @Override
                public void onPreResult() {
                    hideLoading();
                }
            };
        } else {
            uiCallback = null;
        }

        return uiCallback;
    }

    /**
     * Returns false while permission is still being requested.
     */
    private boolean ensureLocationAndMove() {
        if (checkLocationPermission()) {
            return moveToCurrentLocation();
        }
        return false;
    }

    /**
     * With a fix, it marks and centres the user at zoom 15 and asks for a refresh without a
     * callback. Without a fix, it asks for one and comes back here through onLocationUpdate.
     * Nothing happens while locationHelper is null, that is, before initLocation has run. Returns
     * true only when the camera moved.
     */
    private boolean moveToCurrentLocation() {
        boolean moveCamera = false;
        LatLng latLng = getCurrentLatLng();

        if (locationHelper != null && locationHelper.isReady() && latLng != null) {
            if (!currentLocationMarkerAdded) {
                // Add marker at current location
                googleMap.addMarker(new MarkerOptions().position(latLng).title("Current Location")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location_icon)));
                currentLocationMarkerAdded = true;
            }

            // Move the camera to the current position
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).bearing(0).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            moveCamera = true;
            locationHelper.requestLocation(null);
        } else if (locationHelper != null) {
            locationHelper.requestLocation(location -> ATMLocatorFragment.this.onLocationUpdate(location));
        }

        return moveCamera;
    }

    /**
     * Aims at the nearest item whose distance is known (not Double.MIN_VALUE), or else at the
     * given point. Example: items at distances 2.4 and 0.7 move the camera to the 0.7 item at zoom
     * 15. With no items and DEFAULT_LOCATION the zoom is 5, a wider view.
     */
    private void moveCamera(List<MapItem> items, LatLng cameraPosition) {
        MapItem nearest = null;
        if (items != null && items.size() != 0) {
            nearest = items.get(0);
            for (MapItem item : items) {
                if (item.getDistance() != Double.MIN_VALUE && nearest.getDistance() > item.getDistance()) {
                    nearest = item;
                }
            }
            if (nearest.getDistance() != Double.MIN_VALUE) {
                cameraPosition = new LatLng(nearest.getLatitude(), nearest.getLongitude());
            }
        }

        if (cameraPosition != null) {
            float zoom = cameraPosition.equals(LocationHelper.DEFAULT_LOCATION) ? 5 : 15;
            // Move the camera to the target position with a zoom level
            CameraPosition cp = new CameraPosition.Builder().target(cameraPosition).zoom(zoom).bearing(0).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        if (googleMap != null) {
            // The cluster manager and its renderer are created once per instance. showClusters
            // then draws the items if the data has already arrived.
            if (clusterManager == null) {
                clusterManager = new ClusterManager<ClusterMapItem>(getActivity(), googleMap);
                clusterManager.setRenderer(new MapClusterRenderer(getActivity(), this, googleMap, clusterManager));

                showClusters();
            }

            // Location setup runs here only on first display and only with permission already
            // granted; otherwise it starts from onRequestPermissionsResult.
            if (isFirstDisplay() && checkLocationPermission()) {
                initLocation();
                moveToCurrentLocation();
            }
        } else {
            // Without a map, the filter and locate controls are hidden, since both act on the map.
            filterGroup.setVisibility(View.GONE);
            locationButton.setVisibility(View.GONE);
            Toast.makeText(getActivity().getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when data arrives, from the broker or from saved state. populateItems needs atms and
     * branches to be non-null.
     */
    private synchronized void onMapLoaded() {
        mapReady = true;
        populateItems();
        showClusters();
    }

    @Override
    public MapItemAdapter getAtms() {
        // Created once; later calls refresh it from visibleItems. It is sorted with
        // MapItemDistanceComparator on every call.
        if (adapter == null) {
            adapter = new MapItemAdapter(activity.getBaseContext(), 0, visibleItems);
        } else {
            adapter.replaceAll(visibleItems);
        }
        adapter.sortItems(new MapItemDistanceComparator());
        return adapter;
    }

    private void updateResults(List<MapItem> items) {
        // With no search text, or when the search matched nothing, the map shows all data for the
        // current filter. Only real matches replace the cluster items and zoom the map to fit
        // them. Example: "xyz" with no matches shows everything rather than an empty map.
        if (searchBox.getText().toString().trim().length() == 0 || items == null || items.size() == 0) {
            setItems(null);
        } else {
            setItems(items);
            showClusterItems(items);
        }
        mapContainer.invalidate();
    }

    @Override
    public void showClusterItems(List<MapItem> items) {
        double maxLat = Integer.MIN_VALUE;
        double minLat = Integer.MAX_VALUE;
        double maxLon = Integer.MIN_VALUE;
        double minLon = Integer.MAX_VALUE;

        for (MapItem item : items) {
            double lat = item.getLatitude();
            double lon = item.getLongitude();

            maxLat = Math.max(lat, maxLat);
            minLat = Math.min(lat, minLat);
            maxLon = Math.max(lon, maxLon);
            minLon = Math.min(lon, minLon);
        }

        // The bounds cover every item with 50 px padding. The list must not be empty, because
        // LatLngBounds.Builder.build throws when nothing was included; updateResults only calls
        // this with items.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapItem item : items) {
            LatLng latLng = item.getLatLng();
            builder.include(latLng);
        }
        if (googleMap != null) {
            LatLngBounds bounds = builder.build();
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }


    @Override
    public void showMapItemDetails(MapItem item) {
        // The flag is true only while the ATMs filter is active, whatever the item's own type.
        ViewHelper.addFragment(getId(), getParentFragmentManager(), LocationDetailsFragment.newInstance(item, (filter == Filter.ATMS)),
                "LocationDetailsFragment", null);
    }

    private void reapplyFilter() {
        applyFilter(filter);
    }

    private void applyFilter(Filter filter) {
        // The filter is stored before the data check, so a later reapplyFilter uses it once the
        // data loads.
        this.filter = filter;

        if (atms == null || branches == null) {
            // Nothing to show until the location data has been loaded
            return;
        }

        visibleItems.clear();

        switch (this.filter) {
        case ATMS:
            visibleItems.addAll(atms);
            break;
        case BRANCHES:
            visibleItems.addAll(branches);
            break;
        case ALL:
        default:
            visibleItems.addAll(atms);
            visibleItems.addAll(branches);
            break;
        }
        LatLng currentLatLng = getCurrentLatLng();
        // Each visible item gets its distance from getCurrentLatLng, which is null while the
        // position is unknown.
        for (int i = visibleItems.size() - 1; i >= 0; --i) {
            MapItem item = visibleItems.get(i);
            item.calculateDistanceFrom(currentLatLng);
        }
        // getAtms refreshes the adapter from visibleItems. The search filter is then applied on
        // the adapter, and the adapter's item list is what the map shows.
        MapItemAdapter adapter = getAtms();
        adapter.notifyDataSetChanged();
        adapter.sortItems(new MapItemDistanceComparator());
        if (!Charsets.isNullOrEmpty(searchCriteria)) {
            adapter.getFilter().filter(searchCriteria);
        }
        adapter.notifyDataSetChanged();
        updateResults(adapter.getItemList());
    }

    /**
     * Replaces every clustered marker with the list for the current filter and re-clusters;
     * clusterManager must exist.
     */
    private void updateClusterItems() {
        ArrayList<ClusterMapItem> relevantItems;
        switch (filter) {
        case ATMS:
            relevantItems = atmItems;
            break;
        case BRANCHES:
            relevantItems = branchItems;
            break;
        case ALL:
        default:
            relevantItems = allItems;
            break;
        }

        clusterManager.clearItems();
        clusterManager.addItems(relevantItems);
        clusterManager.cluster();
    }

    /**
     * Null means rebuild from the full data. Otherwise it builds cluster items from the given
     * results and files every item that is not a Branch under ATMs.
     */
    private void setItems(List<MapItem> items) {
        if (items == null) {
            populateItems();
        } else {
            allItems.clear();
            branchItems.clear();
            atmItems.clear();
            ClusterMapItem clusterMapItem;
            MapItem mapItem;
            for (int i = items.size() - 1; i >= 0; --i) {
                mapItem = items.get(i);
                clusterMapItem = new ClusterMapItem(mapItem.getLatLng(), mapItem);
                allItems.add(clusterMapItem);

                if (mapItem instanceof Branch) {
                    branchItems.add(new ClusterMapItem(mapItem.getLatLng(), mapItem));
                } else {
                    atmItems.add(new ClusterMapItem(mapItem.getLatLng(), mapItem));
                }
            }
        }

        updateClusterItems();
    }

    /**
     * Rebuilds the three lists from all loaded data, sharing one ClusterMapItem per location
     * between allItems and its category list.
     */
    private void populateItems() {
        allItems.clear();
        branchItems.clear();
        atmItems.clear();

        ClusterMapItem clusterMapItem;
        for (ATM atm : atms) {
            clusterMapItem = new ClusterMapItem(atm.getLatLng(), atm);
            allItems.add(clusterMapItem);
            atmItems.add(clusterMapItem);
        }

        for (Branch branch : branches) {
            clusterMapItem = new ClusterMapItem(branch.getLatLng(), branch);
            allItems.add(clusterMapItem);
            branchItems.add(clusterMapItem);
        }
    }

    /**
     * Runs only when both the data and the map are ready. The filter pass already re-clusters, and
     * updateClusterItems then runs once more.
     */
    private synchronized void showClusters() {
        if (mapReady && googleMap != null) {
            reapplyFilter();
            filterGroup.setVisibility(View.VISIBLE);
            locationButton.setVisibility(View.VISIBLE);
            mapContainer.invalidate();
            updateClusterItems();
        }
    }

    /**
     * Creates a dialog for an error message
     * @param errorCode The error code returned from Google Play Services utility.
     */
    private void showPlayServicesDialog(int errorCode) {
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), REQUEST_CODE_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
        // Completes the location setup that checkLocationPermission deferred, the same steps
        // onMapReady runs when permission already exists.
        case REQUEST_CODE_PLAY_SERVICES_IGNORE_ERROR:
            initLocation();
            moveToCurrentLocation();
            break;
        default:
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.atm_locator_title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen for the tapped list row.
        showMapItemDetails((MapItem) parent.getItemAtPosition(position));
    }

    private synchronized void toggleListShown() {
        listShown = !listShown;
        updateVisibility();
    }

    private void updateVisibility() {
        // The locate button becomes INVISIBLE rather than GONE, so its layout space is kept while
        // the list is shown.
        listContainer.setVisibility(listShown ? View.VISIBLE : View.GONE);
        locationButton.setVisibility(listShown ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play services are checked again on every resume; the returned boolean is not used here.
        checkPlayServices();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the settings dialog built in initLocation when the screen pauses.
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.atm_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match the reads in onViewCreated. atms and branches are null if the data never
        // arrived, which leads to a refetch on restore.
        outState.putSerializable("atmList", atms);
        outState.putSerializable("branchList", branches);
        outState.putSerializable("currentFilter", filter);
        outState.putString("searchCriteria", searchCriteria);
        outState.putBoolean("listShown", listShown);
        super.onSaveInstanceState(outState);
    }
}
