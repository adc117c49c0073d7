package com.meltatec.client.android.sdk.backend.communication.http;

import java.net.MalformedURLException;
import java.net.ProtocolException;

public interface IHttpClient {

    /**
     * Generic method for the execution of an http request
     */
    HttpResponse request(HttpRequest request) throws MalformedURLException, ProtocolException;
}
