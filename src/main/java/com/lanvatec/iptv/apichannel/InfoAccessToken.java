/*
 * Gson maps each access-token JSON element here; ChannelApi reads only token.
 */
package com.lanvatec.iptv.apichannel;

public class InfoAccessToken {

    public String token;

}
