// Stand-in for the behaviour SDK's key event row.
package keyevents;

import com.meltatec.android.commonsdk.backend.BackendModel;

import org.json.JSONArray;

import java.util.Arrays;

public class KeyEventModel extends BackendModel {
    private final int hash;
    private final String elementId;
    private final String keyText;
    private final int eventType;
    private final long timestamp = System.currentTimeMillis();
    private int contextId;
    private long eventId;
    private char keyChar;
    private String keyValue;

    public KeyEventModel(int hash, String elementId, String keyText, int eventType) {
        this.hash = hash;
        this.elementId = elementId;
        this.keyText = keyText;
        this.eventType = eventType;
    }

    public String getKeyText() {
        return keyText;
    }

    public int getEventType() {
        return eventType;
    }

    public void setContextId(int contextId) {
        this.contextId = contextId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setKeyChar(char keyChar) {
        this.keyChar = keyChar;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public JSONArray toJSONArray() {
        return new JSONArray(Arrays.asList(contextId, eventId, timestamp, eventType, hash, elementId, String.valueOf(keyChar), keyValue));
    }
}
