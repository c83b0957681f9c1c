// Stands in for Play Services' com.google.android.gms.common.internal.ClientSettings (the maker's
// library, not on Maven Central): what an api client is built with.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The account, scopes, gravity and package an api client connects with; only the scopes are read.
 */
public final class ClientSettings {
  private final List<String> scopes;

  public ClientSettings(Account account, Collection<String> scopes, int gravity, String packageName) {
    this.scopes = new ArrayList<String>(scopes);
  }

  /** The scope URIs. */
  public List<String> a() {
    return scopes;
  }
}
