// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.core.api;

/**
 * Which network a test device is pinned to; the app passes none.
 */
public class ATDebuggerConfig {
}
