/*
 * Retrofit interface that posts the accounts JSON array as the form field "params" and returns the
 * raw response, always sending a fixed JSESSIONID cookie header.
 */
package nz.co.dorrifen.one.service;

import org.json.JSONArray;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface QuickAccessWidgetService {

    @POST("/quickAccessAdapter/GET_Balances")
    @FormUrlEncoded
    @Headers("Cookie:JSESSIONID=dummy-session-id")
    Response fetchBalances(@Field("params") JSONArray accounts);

}
