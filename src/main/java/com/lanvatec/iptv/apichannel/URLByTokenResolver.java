/*
 * Rewrites a stream URL into a signed form: the constructor hashes the expiry, IP and a key from
 * app resources with MD5, encodes the digest as URL-safe Base64 and puts it with the expiry into a
 * new query string. The result is computed once and returned by getNewUrl.
 */
package com.lanvatec.iptv.apichannel;

import android.content.Context;
import android.util.Base64;

import com.lanvatec.iptv.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class URLByTokenResolver {
    private String expires;
    private String newURL;
    private String ip;
    private Context context;

    public URLByTokenResolver(Context context, String url, String ip, String expires) {
        this.context = context;
        this.ip = ip;
        this.expires = expires;
        this.newURL = calculateNewURL(url);
    }

    private String calculateNewURL(String url)
    {
        String tokenKey = context.getResources().getString(R.string.server_generate_token_key);

        // The order and single spaces in the "expires ip key" string decide the digest, so
        // changing them yields a different token.
        byte[] e = md5x16(this.expires + " " + this.ip + " " + tokenKey);
        String tokenHash =  Base64.encodeToString(e, Base64.DEFAULT);
        // A 16-byte MD5 digest encodes to 24 Base64 characters ending in "==" plus the newline
        // DEFAULT appends; these steps drop the newline and padding and swap + and / for - and _,
        // leaving 22 characters.
        tokenHash = tokenHash.replace("\n","");
        tokenHash = tokenHash.replaceAll("\\+","-");
        tokenHash = tokenHash.replaceAll("/","_");
        tokenHash = tokenHash.replaceAll("=","");

        // Everything after the first ? is discarded, so "a/b?x=1" becomes
        // "a/b?token=...&expires=..." with the original parameters lost.
        String[] arrUrl = url.split("\\?");

        String result = arrUrl[0] + "?token=" + tokenHash + "&expires=" + this.expires;
        return result;
    }

    public String getNewUrl(){
        return this.newURL;
    }

    private String md5(String in) {
        MessageDigest digest;
        if (in == null) {
            return null;
        }
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            String result = new BigInteger(1,digest.digest()).toString(16);
            while (result.length() < 32) { //40 for SHA-1
                result = "0" + result;
            }
            return  result;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public byte[] md5x16(String Data) {
        byte[] b = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(Data.getBytes());
            b = digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
