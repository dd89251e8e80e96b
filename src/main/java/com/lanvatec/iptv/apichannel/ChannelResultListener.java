/*
 * Receives ChannelApi's outcome: the resolved InfoUrl or a failure message.
 */
package com.lanvatec.iptv.apichannel;

public interface ChannelResultListener {
    void onResultOk(InfoUrl result);
    void onError(String errorMessage);
}
