/*
 * Gson deserializer that turns a JSON string into a Date through DateUtils.parseDateTime.
 */
package nz.co.dorrifen.one.broker;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import app.databinding.common.DateUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * Parser of dates in full/partial ISO8601 format.
 */
public class Iso8601PartialDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement e, Type type, JsonDeserializationContext ctx) {
		// A missing element yields null rather than an error.
		if (e != null) {
			try {
				return DateUtils.parseDateTime(e.getAsString());
			}
			catch (ParseException ex) {
				// Parse failures are rethrown as JsonParseException so Gson reports them as a
				// parsing error.
				throw new JsonParseException(ex);
			}
		}
		else {
			return null;
		}
	}
}
