/*
 * Builds and caches one Retrofit ApiService per resolved base URL, each with its own OkHttpClient
 * whose interceptor scans replies for the token-expiry code. getApiService is synchronized, so
 * concurrent callers share the HashMap without racing and get one instance per URL.
 */
package com.zenvomex.agent.request;

import com.zenvomex.agent.data.RefreshUrl;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one ApiService per base URL. The system property agent.api, when set, replaces the base
 * URL. Replies with code API.TOKENFALIR post the token-expiry event.
 */
public class RetrofitClient {

    private static final Map<String, ApiService> SERVICES = new HashMap<>();
    /**
     * Matches a body whose code field equals API.TOKENFALIR, quoted or not, followed by a comma or
     * closing brace; a longer value that only starts with it does not match.
     */
    private static final Pattern TOKEN_EXPIRED = Pattern.compile("\"code\"\\s*:\\s*\"?" + API.TOKENFALIR + "\"?\\s*[,}]");

    public static synchronized ApiService getApiService(String baseUrl) {
        // The cache key is the URL after the property override, so setting agent.api makes every
        // caller share one service whatever base URL they pass.
        String url = System.getProperty("agent.api", baseUrl);
        ApiService service = SERVICES.get(url);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            // peekBody copies up to 64 KiB without consuming the body, so Gson
                            // still reads the full reply; a code past that limit is not seen.
                            if (TOKEN_EXPIRED.matcher(response.peekBody(64 * 1024).string()).find()) {
                                EventBus.getDefault().post(new RefreshUrl(API.MSG_TOKEN_EXPIRE));
                            }
                            // The event is only a signal, and the response still reaches the
                            // caller unchanged.
                            return response;
                        }
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(url, service);
        }
        return service;
    }
}
