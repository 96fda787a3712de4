/*
 * Turns a failed log upload into an IllegalStateException that carries the failure text, and
 * passes it to the crash reporter.
 */
package app.imageloading;

import app.tasks.MessageBuilder;

import logging.Logger;

import crash.CrashReporter;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogUploadFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        String contentString = MessageBuilder.build("Logs Upload to firebase failed: ", exception.getMessage());
        IllegalStateException throwable = new IllegalStateException(contentString);
        Logger logger = Logger.log;
        // The same throwable goes into the formatted text and is also passed as the last argument,
        // together with an empty argument array.
        CrashReporter.INSTANCE.report(logger, MessageBuilder.build("setHandleCrashToCrashlytics: ", throwable), new Object[0], throwable);
    }
}
