/*
 * Abstract base whose subclasses supply an ExtensionRegistryLite subtype through getInstance.
 */
package com.google.protobuf;

import java.util.logging.Logger;

import unnamed.ExtensionRegistryLogTarget;

abstract class GeneratedExtensionRegistryLoader<T extends ExtensionRegistryLite> {
  static {
    // Runs once at class initialization, and the returned Logger is discarded.
    Logger.getLogger(ExtensionRegistryLogTarget.class.getName());
  }

  protected abstract T getInstance();
}
