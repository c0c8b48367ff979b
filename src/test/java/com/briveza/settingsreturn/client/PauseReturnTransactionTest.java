/*
 * Runs pauses through the transaction with a body, a supplier of the screen now shown, a validity
 * check and a resume callback, and records what gets resumed.
 */
package com.briveza.settingsreturn.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PauseReturnTransactionTest {
    private final PauseReturnTransaction<String> transaction = new PauseReturnTransaction<>();
    private final List<String> resumed = new ArrayList<>();

    @Test
    void resumesOnlyTheScreenRequestedDuringThePauseWhenItIsShownAndValid() {
        // A request made outside run is ignored; inside run, the requested screen must also be
        // shown afterwards and pass the check.
        transaction.requested("pause");
        transaction.run(() -> { }, () -> "pause", screen -> true, resumed::add);
        transaction.run(() -> transaction.requested("pause"), () -> "other", screen -> true, resumed::add);
        transaction.run(() -> transaction.requested("pause"), () -> "pause", screen -> false, resumed::add);
        transaction.run(() -> transaction.requested("pause"), () -> "pause", screen -> true, resumed::add);
        assertEquals(List.of("pause"), resumed);
    }

    @Test
    void aNestedPauseRunsPlainlyAndAFailedPauseLeavesNothingOpen() {
        // The outer run still resumes "outer" although the inner run requested "inner", and the
        // request from the run that threw is never resumed later.
        transaction.run(() -> {
            transaction.requested("outer");
            transaction.run(() -> transaction.requested("inner"), () -> "inner", screen -> true, resumed::add);
        }, () -> "outer", screen -> true, resumed::add);
        assertThrows(IllegalStateException.class, () -> transaction.run(() -> {
            transaction.requested("failed");
            throw new IllegalStateException();
        }, () -> "failed", screen -> true, resumed::add));
        transaction.run(() -> { }, () -> "failed", screen -> true, resumed::add);
        transaction.run(() -> transaction.requested("next"), () -> "next", screen -> true, resumed::add);
        assertEquals(List.of("outer", "next"), resumed);
    }
}
