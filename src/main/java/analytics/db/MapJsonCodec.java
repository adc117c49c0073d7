/*
 * Converts string-keyed maps to and from JSON text through two Moshi adapters, each built with the
 * SingleToArray adapter factory registered. Three of the four methods return null for null input
 * instead of calling the adapter.
 */
package analytics.db;

import com.torradex.actioncards.feed.lib.SingleToArray;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Codec for converting maps to and from JSON strings.
 */
public final class MapJsonCodec {

    private final JsonAdapter<Map<String, String>> stringMapAdapter;
    private final JsonAdapter<Map<String, Object>> anyMapAdapter;

    public MapJsonCodec() {
        Moshi stringMoshi = new Moshi.Builder().add(SingleToArray.Adapter.FACTORY).build();
        // The raw Map class is cast to Type, so the adapter is requested for an unparameterized
        // Map.
        this.stringMapAdapter = stringMoshi.adapter((Type) Map.class);

        Moshi anyMoshi = new Moshi.Builder().add(SingleToArray.Adapter.FACTORY).build();
        this.anyMapAdapter = anyMoshi.adapter((Type) Map.class);
    }

    public String serializeAny(Map<String, Object> data) {
        return data != null ? anyMapAdapter.toJson(data) : null;
    }

    /**
     * SneakyThrows lets the checked IOException from fromJson escape without a throws clause, so
     * malformed JSON reaches callers unchecked.
     */
    @SneakyThrows
    public Map<String, String> parseStringMap(String raw) {
        return raw != null ? stringMapAdapter.fromJson(raw) : null;
    }

    public String serializeStrings(Map<String, String> data) {
        return stringMapAdapter.toJson(data);
    }

    /**
     * Same unchecked propagation of parse failures as parseStringMap.
     */
    @SneakyThrows
    public Map<String, Object> parseAnyMap(String raw) {
        return raw != null ? anyMapAdapter.fromJson(raw) : null;
    }
}
