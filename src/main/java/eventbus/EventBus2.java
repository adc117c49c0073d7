package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus under the name the session and navigation code use: the default
 * {@link EventBus}, from getDefault() or getInstance().
 */
public class EventBus2 extends EventBus {

    public static EventBus getInstance() {
        return getDefault();
    }
}
