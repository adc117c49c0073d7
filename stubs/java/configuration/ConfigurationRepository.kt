// Stand-in for the behaviour SDK's configuration: the backend's settings and the host's options, read by key.
package configuration

import com.meltatec.android.commonsdk.collection.ConfigKeys
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ConfigurationRepository {
    private val values = ConcurrentHashMap<String, Any>()

    fun update(settings: JSONObject) = settings.keys().forEach { values[it] = settings.get(it) }

    fun set(key: String, value: Any) {
        values[key] = value
    }

    fun getInt(key: String) = (values[key] as? Number)?.toInt() ?: 0

    fun getLong(key: String) = (values[key] as? Number)?.toLong() ?: 0L

    fun getDouble(key: String) = (values[key] as? Number)?.toDouble() ?: 0.0

    fun getBoolean(key: String) = values[key] as? Boolean ?: false

    fun getStringList(key: String): List<String> = when (val value = values[key]) {
        is JSONArray -> List(value.length()) { value.getString(it) }
        is List<*> -> value.map { it.toString() }
        else -> emptyList()
    }

    fun isEnabled(key: ConfigKeys) = key == ConfigKeys.none || getBoolean(key.name)
}
