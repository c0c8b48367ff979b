/*
 * Covers the failure paths: an unknown class name gives null, a method declared nowhere up to
 * Object is reported absent, and reading or calling a missing member throws an unchecked
 * exception.
 */
package com.briveza.settingsreturn.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CompatReflectionTest {
    @Test
    void anAbsentModIsSkippedAndAMissingMemberFailsAsARuntimeException() {
        assertNull(CompatReflection.optionalClass("com.example.absent.Screen"));
        assertFalse(CompatReflection.hasMethod(Object.class, "rso$previousScreen"));
        assertThrows(RuntimeException.class, () -> CompatReflection.field(new Object(), "uiState"));
        assertThrows(RuntimeException.class, () -> CompatReflection.call(new Object(), "rebuildUI"));
    }
}
