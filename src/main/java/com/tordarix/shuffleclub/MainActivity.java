/*
 * Starts the app's screen as a Capacitor bridge activity, adding nothing.
 */
package com.tordarix.shuffleclub;

import com.getcapacitor.BridgeActivity;

/**
 * The empty body keeps all startup behavior inherited from BridgeActivity.
 */
public class MainActivity extends BridgeActivity {}
