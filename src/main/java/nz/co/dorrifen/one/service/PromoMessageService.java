/*
 * Retrofit interface whose single GET call loads the promo message list, sending Cache-Control:
 * no-cache so caches revalidate.
 */
package nz.co.dorrifen.one.service;

import java.util.List;

import nz.co.dorrifen.one.model.PromoMessage;

import retrofit.http.GET;
import retrofit.http.Headers;

public interface PromoMessageService {
    @GET("/w1/mobile/promo_banners/promo_banner.json")
    @Headers("Cache-Control: no-cache")
    List<PromoMessage> getPromoMessages();
}
