/*
 * Timeout bound to one socket. When the AsyncTimeout fires, timedOut closes the socket, and
 * newTimeoutException builds the SocketTimeoutException reported for the expired operation.
 */
package app.io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import errors.ErrorChecks;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Closing the socket makes any read or write blocked on it fail, which ends the
            // operation; a failed close is logged, not thrown.
            socket.close();
        } catch (Exception e) {
            LoggerHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // AssertionErrors are rethrown unless ErrorChecks judges them ignorable; in that case
            // they are logged the same way as exceptions.
            if (!ErrorChecks.isIgnorable(e)) {
                throw e;
            }
            LoggerHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null argument yields a plain timeout exception with no cause attached.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
