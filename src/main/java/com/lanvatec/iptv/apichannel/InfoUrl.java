/*
 * A plain holder of one public string field, url, with no behaviour.
 */
package com.lanvatec.iptv.apichannel;

public class InfoUrl {

    public String url;

}
