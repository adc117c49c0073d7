package worklight;

import android.app.Activity;
import android.content.Intent;

import com.worklight.androidgap.api.WLActionReceiver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import browser.WebViewManager;
import nz.co.dorrifen.one.framework.webview.ReceivedAction;
import nz.co.dorrifen.one.model.event.ToggleMenuEvent;
import nz.co.dorrifen.one.service.worklight.NativeNIBWorklight;

/**
 * MasterActivity's side of the Worklight web framework: it marks the framework ready for the
 * native client, hands the activity results of the web view's plugins to the web view, and, as an
 * action receiver, turns the web app's menu button into the shell's menu toggle.
 */
public class WorklightHelper implements WLActionReceiver {

    private final WebViewManager webViewManager;

    public WorklightHelper(WebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    public void onActionReceived(String action, JSONObject data) {
        if (ReceivedAction.fromValue(action) == ReceivedAction.MENU_TRIGGERED) {
            EventBus.getDefault().post(new ToggleMenuEvent());
        }
    }

    /**
     * A result for an activity a web view plugin started goes back to that plugin.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        webViewManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The web framework has started: the native client may now show and refresh web pages.
     */
    public void notifyWebFrameworkReady(Activity activity) {
        NativeNIBWorklight.getInstance().setWebFrameworkReady(true);
    }
}
