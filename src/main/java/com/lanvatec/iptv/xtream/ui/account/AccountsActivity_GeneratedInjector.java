/*
 * Declares the hook through which Hilt injects AccountsActivity's fields.
 */
package com.lanvatec.iptv.xtream.ui.account;

public interface AccountsActivity_GeneratedInjector {
  void injectAccountsActivity(AccountsActivity accountsActivity);
}
