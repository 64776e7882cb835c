/*
 * Spring request factory backed by Apache HttpClient that hands every request the same HttpContext
 * given at construction, so attributes kept there, such as a cookie store, carry over from one
 * request to the next. The constructor first installs the given client, then tries to replace it
 * with a new DefaultHttpClient using HTTP/1.1 and UTF-8. CookieRestTemplate builds it with a
 * context that holds its cookie store.
 */
package it.solvaria.lovelikes.core;

import java.net.URI;
import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

public final class ContextRequestFactory extends
		HttpComponentsClientHttpRequestFactory {

	/**
	 * Returned by createHttpContext for every request, so all requests through this factory share
	 * its attributes.
	 */
	private final HttpContext httpContext;

	public ContextRequestFactory(HttpClient httpClient, HttpContext httpContext) {
        super(httpClient);
		this.httpContext = httpContext;

        // Swaps in a client with 20 second connect and read timeouts, following redirects only as
        // the given client does; if setup throws, the client passed to the constructor stays in use.
        try {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);

            final HttpParams params = new BasicHttpParams();
            // The content charset applies to request bodies sent by the new client.
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            // Copies only the redirect flag, e.g. false when built by CookieRestTemplate, so the
            // replacement client does not follow redirects either.
            HttpClientParams.setRedirecting(params, HttpClientParams.isRedirecting(httpClient.getParams()));
            HttpClient client = new DefaultHttpClient(params);
            // Replaces the client given to super; the shared httpContext is unaffected, so cookies
            // still go through it.
            this.setHttpClient(client);

        }catch(Exception e){

        }
	}

	/**
	 * Ignores the method and URI and returns the one shared context, so a cookie stored by one
	 * response goes out with later requests.
	 */
	@Override
	protected HttpContext createHttpContext(HttpMethod httpMethod, URI uri) {

		return this.httpContext;
	}

}
