package nz.co.dorrifen.one.broker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import tasks.FragmentTaskRunner;

import http.OkHttpRetrofitClient;

import com.welveza.android.Logger;
import com.welveza.android.async.fragment.FragmentTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.worklight.wlclient.HttpClientManager;

import util.Charsets;

import java.util.Date;
import java.util.List;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.PromoMessage;
import nz.co.dorrifen.one.service.PromoMessageService;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * A PromoMessageBroker retrieves promotional messages for display
 * in various placements on the app
 */
public class PromoMessageBroker {

    private final PromoMessageService service;

    /**
     * Creates a new instance of PromoMessageBroker
     *
     * @param endpoint URL of the service endpoint
     * @param debugMode Whether or not Retrofit should run with more verbose logging
     */
    public PromoMessageBroker(String endpoint, boolean debugMode) {

        // Dates in promo responses are parsed with Iso8601PartialDeserializer, so fields declared
        // as Date accept the partial ISO 8601 form it handles.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Iso8601PartialDeserializer()).create();

        RestAdapter restAdapter = new RestAdapter.Builder()
                 .setLogLevel(debugMode ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                 .setEndpoint(endpoint)
                 .setConverter(new GsonConverter(gson))
                 .setClient(new OkHttpRetrofitClient(HttpClientManager.getInstance().getOkHttpClient()))
                 .build();

        service = restAdapter.create(PromoMessageService.class);
    }

    /**
     * Executes the promotional message query task
     * @param fragmentManager FragManager to attach task to
     * @param isLogin Whether the promo is for login
     * @param tag Tag
     * @see PromoMessage
     */
    public void startPromoFetch(FragmentManager fragmentManager, boolean isLogin, String tag) {
        // Get them ready in a background thread.
        Bundle args = new Bundle();
        // This key must match the one FetchPromoTask reads. A missing key is read there as true,
        // which selects the login placement.
        args.putBoolean("isLogin", isLogin);
        FragmentTaskRunner.runTask(fragmentManager, tag, 120000L, args, new FetchPromoTask());
    }

    static PromoMessage fetchPromo(PromoMessageBroker broker, String placement) {
        return broker.findActiveMessage(placement);
    }

    /**
     * Returns the first message in service order that has not expired, has a non-blank image URL
     * and matches the placement. Returns null when the list is null or empty, or when nothing
     * matches.
     */
    private PromoMessage findActiveMessage(String placement) {
        List<PromoMessage> promoMessages = this.service.getPromoMessages();
        if (promoMessages != null && promoMessages.size() > 0) {
            for (int i = 0; i < promoMessages.size(); i++) {
                PromoMessage promoMessage = promoMessages.get(i);
                if (promoMessage.hasExpired()
                        || !Charsets.hasText(promoMessage.imageUrl)
                        || !promoMessage.isPromoPlacement(placement)) {
                    continue;
                }
                // Do not attempt to handle multiple promo
                return promoMessage;
            }
        }
        return null;
    }

    public static class FetchPromoTask extends FragmentTask<Void, PromoMessage, PromoMessage, Throwable> {
        @Override
        protected PromoMessage doInBackground(Bundle args) {
            PromoMessageBroker broker = App.getInstance().getPromoMessageBroker();
            boolean isLogin = args.getBoolean("isLogin", true);
            try {
                // These placement names are what isPromoPlacement is matched against, so they must
                // agree with the values the service sends.
                PromoMessage message = PromoMessageBroker.fetchPromo(broker, isLogin ? "NIB Login Page" : "NIB Quick Balance");
                return message;
            } catch (Exception e) {
                // A failed fetch also returns null, so onResult cannot tell a failure apart from
                // having no matching promo.
                Logger.debug("failedpromo", "Failed to get promo message, caused by: " + e.getCause());
                return null;
            }
        }

        @Override
        protected PromoMessage onResult(PromoMessage result) {
            return result;
        }

        @Override
        protected Throwable onError(Throwable e) {
            return e;
        }
    }
}
