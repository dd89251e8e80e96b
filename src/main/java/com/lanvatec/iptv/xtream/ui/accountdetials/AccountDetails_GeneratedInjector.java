/*
 * Declares the hook through which Hilt injects the AccountDetails fields.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials;

public interface AccountDetails_GeneratedInjector {
  void injectAccountDetails(AccountDetails accountDetails);
}
