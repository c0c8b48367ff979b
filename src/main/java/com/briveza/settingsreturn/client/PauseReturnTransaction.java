package com.briveza.settingsreturn.client;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Records the screen requested while the wrapped pause initializer runs and resumes it at the end
 * of that transaction, only if it is the screen actually shown. No screen is kept afterwards.
 */
public final class PauseReturnTransaction<S> {
    private boolean opening;
    private S requested;

    public void requested(S screen) {
        // Only the first request during opening counts; requests made outside a transaction are
        // dropped.
        if (opening && requested == null) requested = screen;
    }

    public void run(Runnable normalPause, Supplier<S> actual, Predicate<S> valid, Consumer<S> resume) {
        // A nested call while opening runs the pause as normal without touching the outer
        // transaction's state.
        if (opening) {
            normalPause.run();
            return;
        }
        opening = true;
        // One transaction sees at most one request.
        requested = null;
        try {
            normalPause.run();
            S accepted = actual.get();
            // Resumes only when a request was recorded, it is the very object now shown, and the
            // predicate accepts it.
            if (requested != null && accepted == requested && valid.test(accepted)) resume.accept(accepted);
        } finally {
            // Cleared in finally so an exception from the pause or the resume cannot leave the
            // transaction stuck open.
            requested = null;
            opening = false;
        }
    }
}
