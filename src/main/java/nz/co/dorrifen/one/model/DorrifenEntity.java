/*
 * Base for map items that carry a name, address, coordinates and weekend-opening flags, mapped to
 * database columns and JSON keys. Subclasses use the full constructor, while the no-argument one
 * leaves every field at its default. Callers set the cached distance with calculateDistanceFrom
 * before reading getDistance, which returns Double.MAX_VALUE until then.
 */
package nz.co.dorrifen.one.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import app.databinding.common.GeoUtils;

import java.util.Locale;

public abstract class DorrifenEntity extends Model implements MapItem {
	public static final String TYPE_SERIALIZED_NAME = "ex_O_Type";
	private static final long serialVersionUID = 1L;

	@SerializedName(TYPE_SERIALIZED_NAME)
	public final transient String type;

	@Column(name = "lat")
	@SerializedName("ex_L_latitude")
	public final double latitude;

	@Column(name = "lon")
	@SerializedName("ex_L_longitude")
	public final double longitude;

	@Column(name = "address")
	@SerializedName("ex_L_address")
	public final String address;

	/**
	 * The weekend flags have no column annotation, so only the constructor or JSON fills them.
	 */
	@SerializedName("ex_Open_Sat")
	public final boolean openSaturday;
	@SerializedName("ex_Open_Sun")
	public final boolean openSunday;
	public transient String markerId;

	@Column(name = "name")
	@SerializedName("name")
	public final String name;

	private transient double distance = Double.MAX_VALUE;

	// For ORM
	protected DorrifenEntity() {
		this.type = null;
		this.latitude = 0;
		this.longitude = 0;
		this.address = null;
		this.name = null;
		this.openSaturday = false;
		this.openSunday = false;
	}

	protected DorrifenEntity(String name, String type, String address, double latitude, double longitude,
			boolean openSaturday, boolean openSunday) {
		this.name = name;
		this.type = type;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.openSaturday = openSaturday;
		this.openSunday = openSunday;
	}

	@Override
	public void calculateDistanceFrom(LatLng latLng) {
		if (latLng == null) {
			// Double.MIN_VALUE is the smallest positive double, not a negative number, so an
			// unknown origin gives a distance just above zero.
			distance = Double.MIN_VALUE;
		}
		else {
			distance = GeoUtils.distanceBetween(new LatLng(latitude, longitude), latLng);
		}
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public double getDistance() {
		return distance;
	}

	@Override
	public LatLng getLatLng() {
		return new LatLng(latitude, longitude);
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// Needs a non-null name and address; the English locale keeps the lowercasing the same
		// whatever the device locale is.
		return name.toLowerCase(Locale.ENGLISH) + " " + address.toLowerCase(Locale.ENGLISH);
	}
}
