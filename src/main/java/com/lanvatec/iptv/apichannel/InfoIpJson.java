/*
 * A plain holder of two public string fields, ip and expires, with no behaviour.
 */
package com.lanvatec.iptv.apichannel;

public class InfoIpJson {

    public String ip;

    public String expires;

}
