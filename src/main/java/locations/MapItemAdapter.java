/*
 * Backs a list of finder items. items is the host's full list and shownItems is what the rows
 * display; they are the same list until a filter runs. replaceAll swaps both and drops any filter,
 * and sortItems sorts them in place. The Filter builds a new list of matches from the full list
 * and publishes it as shownItems.
 */
package locations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.MapItem;

/**
 * The ATM and branch list: the host's items in their order (sorted in place), narrowed by the text
 * filter to the items whose name or address contains the text.
 */
public class MapItemAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private List<MapItem> items;
    /**
     * Same reference as items until publishResults replaces it with the filter's own list.
     */
    private List<MapItem> shownItems;

    /**
     * The resource is the row layout; 0 is the finder's own row.
     */
    public MapItemAdapter(Context context, int resource, List<MapItem> items) {
        this.context = context;
        this.items = items;
        this.shownItems = items;
    }

    public void replaceAll(List<MapItem> items) {
        this.items = items;
        this.shownItems = items;
        notifyDataSetChanged();
    }

    public void sortItems(Comparator<MapItem> comparator) {
        // Sorts the caller's list in place; the second sort is skipped when both fields hold the
        // same list, so that list is not sorted twice.
        Collections.sort(items, comparator);
        if (shownItems != items) {
            Collections.sort(shownItems, comparator);
        }
        notifyDataSetChanged();
    }

    /**
     * The items the list shows now.
     */
    public List<MapItem> getItemList() {
        return shownItems;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public MapItem getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the list is sorted or filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; all three text fields are set each time, so no
        // stale text remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_map_location, parent, false);
        MapItem item = getItem(position);
        ((TextView) row.findViewById(R.id.location_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.location_address)).setText(item.getAddress());
        ((TextView) row.findViewById(R.id.location_distance)).setText(distanceText(context, item));
        return row;
    }

    /**
     * "1.2 km" for an item with a distance, else nothing.
     */
    public static String distanceText(Context context, MapItem item) {
        double distance = item.getDistance();
        // Both extremes mean no known distance and give an empty string; Double.MIN_VALUE is the
        // smallest positive double, not a negative one.
        return distance == Double.MIN_VALUE || distance == Double.MAX_VALUE
                ? "" : context.getString(R.string.atm_locator_distance, distance);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty string, which every item's text contains, so
                // clearing the filter shows all items.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ENGLISH);
                List<MapItem> matches = new ArrayList<>();
                // Iterates a copy because Filter runs performFiltering on a worker thread, while
                // the full list can be replaced or sorted on the main thread.
                for (MapItem item : new ArrayList<>(items)) {
                    if (item.toString().contains(text)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the rows show these matches until replaceAll or another
                // filter changes them.
                shownItems = (List<MapItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
