/*
 * Shared mod id, display name, and an SLF4J logger named after the display name.
 */
package com.briveza.settingsreturn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "settings_return";
    public static final String MOD_NAME = "Settings Return";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
