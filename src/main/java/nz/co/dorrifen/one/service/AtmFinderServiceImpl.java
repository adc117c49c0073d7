/*
 * Downloads a JSON table from a URL and turns its rows into DorrifenEntity objects of the
 * requested types. Column names come from the "cols" array. Each requested class's @SerializedName
 * fields are matched to column indexes once. After that, each row's type cell picks the class to
 * create and the cells Gson copies into it. A row that fails at any step is dropped while the
 * others still load.
 */
package nz.co.dorrifen.one.service;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import app.databinding.common.CollectionUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import nz.co.dorrifen.one.model.DorrifenEntity;
import nz.co.dorrifen.one.model.DorrifenEntityType;

public class AtmFinderServiceImpl implements AtmFinderService {

    /**
     * Reads a cell as true only when it is "y" after trimming, removing line breaks and
     * lower-casing: " Y\r\n" gives true, while "yes" or "N" give false, and a null element gives
     * false.
     */
    static class RedPagesBooleanDeserializer implements JsonDeserializer<Boolean> {

        private static final Pattern newlinePattern = Pattern.compile("[\\n\\r]");

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json != null) {
                final String rawValue = newlinePattern.matcher(json.getAsString().trim()).replaceAll("").toLowerCase(Locale.ENGLISH);
                return "y".equals(rawValue);
            } else {
                return Boolean.FALSE;
            }
        }
    }

    private static List<Field> getAllFields(Class<?> clazz) {
        return collectFields(clazz, new ArrayList<Field>());
    }

    /**
     * Appends the declared fields of the class and then of each superclass up the chain, so
     * subclass fields come first, and stops at the class whose superclass is null.
     */
    private static List<Field> collectFields(Class<?> clazz, List<Field> appendTo) {
        Collections.addAll(appendTo, clazz.getDeclaredFields());

        if (clazz.getSuperclass() != null) {
            collectFields(clazz.getSuperclass(), appendTo);
        }

        return appendTo;
    }

    @Override
    public Map<DorrifenEntityType, List> fetchEntities(final String urlStr, final DorrifenEntityType... entityTypes) throws IOException {
        final Map<DorrifenEntityType, List> result = new HashMap<>();
        final Map<Class<?>, SparseArray<Field>> entityFieldMap = new HashMap<>();
        // Registered for both the boxed and the primitive boolean type so primitive boolean fields
        // also follow the "y" rule.
        final Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new RedPagesBooleanDeserializer())
                                           .registerTypeAdapter(Boolean.TYPE, new RedPagesBooleanDeserializer()).create();

        // Fetch the JSON from the API
        final InputStreamReader in = new InputStreamReader((new URL(urlStr)).openStream());
        final JsonObject jsonObj;
        try {
            // A top level that is not an object holding a "table" object throws here, and the
            // finally still closes the reader.
            jsonObj = new JsonParser().parse(in).getAsJsonObject().get("table").getAsJsonObject();
        } finally {
            in.close();
        }

        // Iterate the columns
        final JsonArray cols = jsonObj.get("cols").getAsJsonArray();
        final List<String> colList = new ArrayList<String>(cols.size());
        for (int i = 0; i < cols.size(); i++) {
            // Position in this list equals the cell position in every row, which the index lookups
            // below rely on.
            colList.add(cols.get(i).getAsString());
        }

        // For each entity field, find the index of the field in the columns
        for (int i = entityTypes.length - 1; i >= 0; i--) {
            result.put(entityTypes[i], new ArrayList());
            final SparseArray<Field> fields = new SparseArray<>();
            entityFieldMap.put(entityTypes[i].getEntityClass(), fields);
            final List<Field> entityFields = getAllFields(entityTypes[i].getEntityClass());
            for (int j = entityFields.size() - 1; j >= 0; j--) {
                final Field f = entityFields.get(j);
                final SerializedName sn = f.getAnnotation(SerializedName.class);
                if (sn != null) {
                    // indexOf returns the first matching column, so with duplicate column names
                    // only the first is used. Fields with no annotation or no matching column keep
                    // whatever the constructor set.
                    final int index = colList.indexOf(sn.value());
                    if (index != -1) {
                        f.setAccessible(true);
                        // Keyed by column index. When two fields name the same column, the one
                        // earlier in the field list is put last and wins, so a subclass field
                        // beats a superclass field.
                        fields.put(index, f);
                    }
                }
            }
        }

        // For each row inflate the value of the DorrifenEntity
        final JsonArray rows = jsonObj.get("rows").getAsJsonArray();
        // Rows are walked from last to first, so each list holds its rows reversed: rows A, B, C
        // of one type give [C, B, A].
        for (int i = rows.size() - 1; i >= 0; i--) {
            final JsonArray row = rows.get(i).getAsJsonArray();

            // If no column is named ex_O_Type, indexOf gives -1 and row.get throws, so every row
            // is skipped and all lists stay empty.
            try {
                // The type cell is upper-cased before Gson matches it to a DorrifenEntityType
                // constant.
                final DorrifenEntityType wpType = gson.fromJson(row.get(colList.indexOf("ex_O_Type")).getAsString().toUpperCase(), DorrifenEntityType.class);

                // If it is an entity we care about
                if (CollectionUtils.containsElement(entityTypes, wpType)) {
                    final Class<? extends DorrifenEntity> entityClass = wpType.getEntityClass();
                    final SparseArray<Field> fields = entityFieldMap.get(entityClass);
                    // Each entity class needs a public no-argument constructor; without one the
                    // exception is caught and the row skipped.
                    final DorrifenEntity entity = entityClass.getConstructor().newInstance();
                    //noinspection ForLoopReplaceableByForEach
                    for (int j = fields.size() - 1; j >= 0; j--) {
                        final int colIndex = fields.keyAt(j);
                        final Field f = fields.valueAt(j);
                        // Each cell is converted to the field's declared type, so one bad cell
                        // drops the whole row, not just that field.
                        f.set(entity, gson.fromJson(row.get(colIndex), f.getType()));
                    }
                    result.get(wpType).add(entity);
                }
            } catch (final Throwable ex) {
                // Rows that cannot be read are skipped.
            }
        }

        // Result summary; the built string is discarded
        (new StringBuilder()).append("Got results ")
                             .append(result.containsKey(DorrifenEntityType.ATM) ? result.get(DorrifenEntityType.ATM).size() : 0)
                             .append(" ")
                             .append(result.containsKey(DorrifenEntityType.BRANCH) ? result.get(DorrifenEntityType.BRANCH).size() : 0);
        // Every requested type has an entry, holding an empty list when no row matched it.
        return result;
    }
}
