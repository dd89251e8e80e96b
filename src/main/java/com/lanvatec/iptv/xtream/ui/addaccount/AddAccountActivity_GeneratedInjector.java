/*
 * Declares the method Hilt calls to fill an AddAccountActivity's injected fields.
 */
package com.lanvatec.iptv.xtream.ui.addaccount;

public interface AddAccountActivity_GeneratedInjector {
  void injectAddAccountActivity(AddAccountActivity addAccountActivity);
}
