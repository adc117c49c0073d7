/*
 * Adapts Retrofit 1's Client interface to OkHttp 3. execute copies the URL, method, headers and
 * body into an OkHttp request and runs it synchronously on the calling thread. It then copies the
 * status, reason, headers and whole body back into a Retrofit Response. The body is read fully
 * into memory before the OkHttp response is closed.
 */
package http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Lets a Retrofit 1 RestAdapter send its requests through an OkHttp 3 client.
 */
public class OkHttpRetrofitClient implements Client {

    private final OkHttpClient client;

    public OkHttpRetrofitClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response execute(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl())
                .method(request.getMethod(), body(request.getBody()));
        for (Header header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        // try-with-resources closes the OkHttp response once its bytes are copied, so the returned
        // Response holds no open connection.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            // Headers are copied by index, so repeated names such as several Set-Cookie lines all
            // survive.
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            TypedByteArray typedBody = body == null ? null
                    : new TypedByteArray(type == null ? "application/octet-stream" : type.toString(), body.bytes());
            return new Response(request.getUrl(), response.code(), response.message(), headers, typedBody);
        }
    }

    private static RequestBody body(TypedOutput output) throws IOException {
        // No TypedOutput, as for a GET, gives a null OkHttp body.
        if (output == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        output.writeTo(buffer.outputStream());
        return RequestBody.create(buffer.readByteArray(), MediaType.parse(output.mimeType()));
    }
}
