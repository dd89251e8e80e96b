/*
 * Resolves a channel's playable URL with two GET requests on a new thread: the app id and auth
 * token are traded for an access token, then that token and a hash taken from the encrypted URL
 * fetch the channel URL. Each response is parsed as a JSON array and only its first element is
 * used. Every listener callback runs on that worker thread, so callers that update UI must switch
 * threads themselves.
 */
package com.lanvatec.iptv.apichannel;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ChannelApi {
    private String authToken;
    private Integer appId;
    private String urlBase;

    public ChannelApi(Integer appId, String authToken, String urlBase) {
        this.appId = appId;
        this.authToken = authToken;
        this.urlBase = urlBase;
    }

    /**
     * Returns immediately; the outcome arrives later through the listener.
     */
    public void execute(final String urlEncrypted, final ChannelResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = urlBase + "/getAccessToken.php";

                    // appId and authToken are concatenated into the query without URL encoding.
                    URL obj = new URL(url + "?app_id=" + appId + "&auth_token=" + authToken);
                    HttpURLConnection con = (HttpURLConnection) obj.openConnection();
                    con.setRequestMethod("GET");

                    BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

                    StringBuffer response = new StringBuffer();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    con.disconnect();

                    Gson gson = new Gson();
                    InfoAccessToken[] infoAccessTokens = gson.fromJson(response.toString(), InfoAccessToken[].class);

                    // An empty array means no token was returned; this is reported through onError
                    // rather than thrown.
                    if (infoAccessTokens.length > 0) {

                        String accessToken = infoAccessTokens[0].token;
                        // An IllegalArgumentException from an unusable URL falls to the catch
                        // below and reaches the listener as an error message.
                        String hashUrl = calculateHashUrl(urlEncrypted);

                        url = urlBase + "/getChannelURL.php";

                        obj = new URL(url + "?access_token=" + accessToken + "&hash_url=" + hashUrl);
                        con = (HttpURLConnection) obj.openConnection();
                        con.setRequestMethod("GET");

                        in = new BufferedReader(new InputStreamReader(con.getInputStream()));

                        response = new StringBuffer();
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        in.close();
                        con.disconnect();

                        InfoUrl[] channnelsInfoUrls = gson.fromJson(response.toString(), InfoUrl[].class);

                        // Extra InfoUrl entries beyond the first are ignored.
                        if (channnelsInfoUrls.length > 0) {
                            listener.onResultOk(channnelsInfoUrls[0]);
                        } else {
                            listener.onError("No se pudo recuperar la url...");
                        }
                    } else {
                        listener.onError("No se pudo recuperar el access token...");
                    }

                }
                catch (Exception e){
                    // Network, parsing and hash failures all collapse into one message prefixed
                    // with "Error: ".
                    listener.onError("Error: " + e.getMessage());
                }
            }
        }).start();
    }

    private String calculateHashUrl(String urlEncrypted) {
        String aux = urlEncrypted.replaceAll("http://", "");
        aux = aux.replaceAll("https://", "");
        String[] arrAux = aux.split("/");
        if (arrAux.length > 0) return arrAux[0];

        throw new IllegalArgumentException("la urlEncrypted recibida es inválida: " + urlEncrypted);
    }

    private String encode(String val){
        try {
            return URLEncoder.encode(val,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
