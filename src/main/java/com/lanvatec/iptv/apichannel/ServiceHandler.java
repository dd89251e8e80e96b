package com.lanvatec.iptv.apichannel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Manejador del call del servicio rest
 *
 */
public class ServiceHandler {

	String response = null;
	public final static int GET = 1;
	public final static int POST = 2;

	public String redirectURL;

	// Constructor
	public ServiceHandler() {

	}

	/**
	 * Hacer el llamado al servicio
	 *
	 * @parametro url
	 * @parametro method
	 *            - llamado GET o POST
	 * */
	public String makeServiceCall(String url, int method) {
		return this.makeServiceCall(url, method, null, null, null);
	}

	/**
	 * Hacer el llamado al servicio
	 *
	 * @parametro url
	 * @parametro method
	 *            - llamado GET o POST
	 * @parametro parametro
	 * @parametro userAgent
	 * @parametro referer
	 * */
	public String makeServiceCall(String url, int method,
			List<NameValuePair> params,String userAgent,String referer) {
		// A call that fails returns null and reports no redirect, not an earlier call's answer.
		response = null;
		redirectURL = null;
		try {
			// http client
			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 3000;
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 5000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = null;

			// Checking http request method type
			if (method == POST) {
				HttpPost httpPost = new HttpPost(url);
                if (userAgent != null) httpPost.setHeader("User-Agent", userAgent);
                if (referer != null) httpPost.setHeader("Referer", referer);

				// usando la data
				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}

				httpResponse = httpClient.execute(httpPost);

			} else if (method == GET) {
				// appending parametros para obtener
				// peticion GET
				if (params != null) {
					String paramString = URLEncodedUtils
							.format(params, "utf-8");
					url += "?" + paramString;
				}
				HttpGet httpGet = new HttpGet(url);
                if (userAgent != null) httpGet.setHeader("User-Agent", userAgent);
                if (referer != null) httpGet.setHeader("Referer", referer);

				MyRedirectHandler  myRedirectHandler = new  MyRedirectHandler();
				httpClient.setRedirectHandler(myRedirectHandler);

				httpResponse = httpClient.execute(httpGet);

				if (myRedirectHandler.lastRedirectedUri!=null) redirectURL = myRedirectHandler.lastRedirectedUri.toString();
			}

			HttpEntity httpEntity = httpResponse.getEntity();
			response = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;

	}

	public String getRedirectURL(){
		return redirectURL;
	}
    public class MyRedirectHandler extends DefaultRedirectHandler {
        public URI  lastRedirectedUri;

        @Override
        public boolean isRedirectRequested(HttpResponse response,
                                           HttpContext context) {
            return super.isRedirectRequested(response, context);
        }

        @Override
        public URI getLocationURI(HttpResponse response,
                                           HttpContext context) throws ProtocolException {
            lastRedirectedUri = super.getLocationURI(response, context);
            return lastRedirectedUri;
        }
    }

}
