/*
 * RestTemplate whose requests all run through one HttpClient context holding a single
 * BasicCookieStore, so cookies received are kept for later calls on the same instance. The
 * constructor builds a client that does not follow redirects, binds the cookie store into a shared
 * context, hands both to ContextRequestFactory and adds a Gson JSON converter to the default
 * converters.
 */
package it.solvaria.lovelikes.core;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class CookieRestTemplate extends RestTemplate {
	
    private final ContextRequestFactory requestFactory;
    private final HttpClient httpClient;
    private final HttpContext httpContext;
    /**
     * Created with the template and kept for its whole life; each instance has its own cookies.
     */
    private final CookieStore cookieStore = new BasicCookieStore();


    public CookieRestTemplate() {
        HttpParams params = new BasicHttpParams();
        // ContextRequestFactory copies this false flag into the client it builds, so redirects
        // stay off after it swaps clients.
        HttpClientParams.setRedirecting(params, false);
        httpClient = new DefaultHttpClient(params);
        httpContext = new BasicHttpContext();
        // "http.cookie-store" is the context attribute from which Apache HttpClient reads and
        // writes cookies for each request.
        httpContext.setAttribute("http.cookie-store", cookieStore);
        requestFactory = new ContextRequestFactory(httpClient, httpContext);

        GsonHttpMessageConverter jsonConverter = new GsonHttpMessageConverter();
        List<HttpMessageConverter<?>> converters = getMessageConverters();
        // Appended after the defaults, so a default converter that handles a type is tried before
        // Gson.
        converters.add(jsonConverter);
        setMessageConverters(converters);

        // Set last, once the client and context are wired, so every request uses the shared
        // context.
        super.setRequestFactory(requestFactory);
    }


    
}
