/*
 * Renders clustered branch and ATM markers on a Google map and passes user taps on to a
 * ClusterActionListener. The constructor registers this object as the cluster manager's
 * cluster-click, info-window and info-window-click handler and as the map's info-window adapter.
 * It also points the map's marker and info-window clicks at the cluster manager. On camera idle,
 * clustering runs again only when the zoom level has changed. Single markers get a branch,
 * smart-ATM or ATM icon, cluster markers get a scaled bitmap with the item count drawn on it, and
 * one inflated info-window view is reused for every marker.
 */
package ak;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welveza.android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import app.resources.DimenResources;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nz.co.dorrifen.one.model.ATM;
import nz.co.dorrifen.one.model.Branch;
import nz.co.dorrifen.one.model.MapItem;

public class MapClusterRenderer extends DefaultClusterRenderer<ClusterMapItem> implements
        ClusterManager.OnClusterClickListener<ClusterMapItem>,
        GoogleMap.InfoWindowAdapter,
        ClusterManager.OnClusterItemInfoWindowClickListener<ClusterMapItem> {

    /**
     * Three text paints for the count drawn on cluster bitmaps, picked by cluster size. smallPaint
     * and largePaint are copies of mediumPaint that differ only in text size.
     */
    private final Paint mediumPaint;
    private final Paint smallPaint;
    private final Paint largePaint;
    /**
     * Held weakly, so this field alone does not keep the Context alive. onBeforeClusterRendered
     * sets no icon once the reference has been cleared.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Belongs to the info-window view inflated once in the constructor. getInfoContents refills
     * its title and snippet and returns that same instance for every marker.
     */
    private final TextView titleView;
    private final TextView snippetView;
    private final ViewGroup clusterView;
    /**
     * One-element array holding the camera position at which clustering last ran. It is null until
     * the first idle event, so the first idle always clusters.
     */
    private final CameraPosition[] cameraPositionHolder = {null};
    private final ClusterActionListener listener;

    public MapClusterRenderer(Context context, ClusterActionListener listener,
                              GoogleMap map, ClusterManager<ClusterMapItem> clusterManager) {
        super(context, map, clusterManager);
        contextRef = new WeakReference<>(context);
        this.listener = listener;

        Resources resources = context.getResources();
        mediumPaint = new Paint();
        mediumPaint.setColor(Color.WHITE);
        mediumPaint.setAlpha(255);
        mediumPaint.setTextAlign(Paint.Align.CENTER);
        mediumPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
        mediumPaint.setTextSize(resources.getDimension(DimenResources.mediumTextSize));

        // The copy keeps the white colour, full alpha, centre alignment and bold-italic sans-serif
        // typeface, so only the size set next differs.
        smallPaint = new Paint(mediumPaint);
        smallPaint.setTextSize(resources.getDimension(DimenResources.smallTextSize));

        largePaint = new Paint(mediumPaint);
        largePaint.setTextSize(resources.getDimension(DimenResources.largeTextSize));

        // Inflated with no parent, so the view starts detached and is handed to the map as
        // info-window contents.
        clusterView = (ViewGroup) LayoutInflater.from(contextRef.get()).inflate(LayoutIds.infoWindowLayout, null);
        titleView = clusterView.findViewById(ViewIds.infoWindowTitle);
        snippetView = clusterView.findViewById(ViewIds.infoWindowSnippet);

        clusterManager.setOnClusterClickListener(this);
        clusterManager.getClusterMarkerCollection().setInfoWindowAdapter(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
        map.setOnCameraIdleListener(() -> refreshClusters(map, clusterManager));

        // Giving the map's marker and info-window clicks to the cluster manager is what lets taps
        // reach onClusterClick and onClusterItemInfoWindowClick registered above.
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
    }

    /**
     * Creates the cluster bitmap updated with the item count
     */
    private Bitmap createClusterBitmap(Resources resources, int clusterBaseResId, int clusterItemCount) {
        // A Canvas can only draw on a mutable bitmap. The decode therefore asks for one and falls
        // back to a mutable ARGB_8888 copy if the result is still immutable.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, clusterBaseResId, options);
        if (bitmap.isMutable() == false) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The scale is 0.75 plus one hundredth per item, capped at 1.5. For example, 10 items give
        // 0.85, 40 give 1.15, and 75 or more give 1.5.
        float clusterScale = 0.75f;
        // scale the cluster icon (from size * 0.75 up to size * 1.5) based on the item count
        clusterScale += clusterItemCount / 100.0f;
        if (clusterScale > 1.5f) {
            clusterScale = 1.5f;
        }
        // The casts truncate: a 100-pixel-wide base at scale 0.85 becomes 85 pixels wide. Passing
        // false as the filter argument scales without smoothing.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * clusterScale),
                (int) (bitmap.getHeight() * clusterScale), false);

        Canvas canvas = new Canvas(bitmap);

        Paint paint;
        float textY;
        // The count band picks the paint and the text baseline. Over 50 items use large text at
        // 60% of the height, 11 to 50 use medium text at 65%, and 10 or fewer use small text at
        // 70%. For example, exactly 50 still uses the medium paint.
        if (clusterItemCount > 50) {
            paint = largePaint;
            textY = bitmap.getHeight() * 0.6f;
        } else if (clusterItemCount > 10) {
            paint = mediumPaint;
            textY = bitmap.getHeight() * 0.65f;
        } else {
            paint = smallPaint;
            textY = bitmap.getHeight() * 0.7f;
        }

        // The paints are centre-aligned, so passing half the width centres the count horizontally.
        canvas.drawText(String.valueOf(clusterItemCount), bitmap.getWidth() * 0.5f, textY, paint);
        return bitmap;
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterMapItem clusterItem, MarkerOptions markerOptions) {
        MapItem mapItem = clusterItem.getMapItem();
        // An item that is neither a Branch nor an ATM keeps 0 as its icon resource. For an ATM,
        // the isSmartATM flag picks between the two ATM icons.
        int drawableRes = 0;
        if (mapItem instanceof Branch) {
            drawableRes = DrawableRes.drawableBranch;
        } else if (mapItem instanceof ATM){
            drawableRes = ((ATM) mapItem).isSmartATM
                    ? DrawableRes.drawableSmartAtm
                    : DrawableRes.drawableAtm;
        }
        // The title and snippet set here are what getInfoContents later reads back from the
        // Marker.
        markerOptions
                .icon(BitmapDescriptorFactory.fromResource(drawableRes))
                .title(mapItem.getName())
                .snippet(mapItem.getAddress());

    }

    @Override
    public void onClusterItemInfoWindowClick(ClusterMapItem clusterItem) {
        // Tapping a single item's info window asks the listener to show that item's details.
        listener.showMapItemDetails(clusterItem.getMapItem());
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Every marker shares this one view, so each call overwrites the text left by the previous
        // marker.
        titleView.setText(marker.getTitle());
        snippetView.setText(marker.getSnippet());
        return clusterView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map fall back to getInfoContents, shown inside its default
        // window frame.
        return null;
    }

    private void refreshClusters(GoogleMap googleMap, ClusterManager<ClusterMapItem> clusterManager) {
        CameraPosition cameraPosition = googleMap.getCameraPosition();

        // Update the clusters only if the zoom changes, the camera position moves are not relevant
        if (cameraPositionHolder[0] == null || cameraPositionHolder[0].zoom != cameraPosition.zoom) {
            // The stored zoom is what the next idle event compares against. For example, after
            // clustering at zoom 12, a pan at zoom 12 does nothing, but zooming to 13 clusters
            // again.
            cameraPositionHolder[0] = googleMap.getCameraPosition();
            clusterManager.cluster();
        }
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ClusterMapItem> cluster, MarkerOptions markerOptions) {
        // Without a Context no icon or title is set, and the marker keeps whatever options it
        // arrived with.
        int clusterSize = cluster.getSize();
        Context context = contextRef.get();
        if (context != null) {
            Resources resources = context.getResources();
            // The title is the count as text, for example "37", which getInfoContents shows when
            // this cluster marker's info window opens.
            Bitmap clusterBitmap = createClusterBitmap(resources, DrawableRes.drawableCluster, clusterSize);
            markerOptions
                    .icon(BitmapDescriptorFactory.fromBitmap(clusterBitmap))
                    .title(clusterSize + "");
        }
    }

    /**
     * Called when a cluster of MapItems is clicked.
     * @see ClusterManager.OnClusterClickListener#onClusterClick(Cluster)
     */
    @Override
    public boolean onClusterClick(Cluster<ClusterMapItem> cluster) {
        // Collects the wrapped MapItems in the cluster's iteration order. Returning true marks the
        // click as handled, so the map skips its default marker-click behaviour.
        List<MapItem> mapItems = new ArrayList<>();
        for (ClusterMapItem item : cluster.getItems()) {
            mapItems.add(item.getMapItem());
        }
        listener.showClusterItems(mapItems);
        return true;
    }

    /**
     * Receives the renderer's tap results: details for one item, or the item list of a tapped
     * cluster.
     */
    public interface ClusterActionListener {
        void showMapItemDetails(MapItem mapItem);
        void showClusterItems(List<MapItem> mapItems);
    }
}
