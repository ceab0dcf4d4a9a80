/* Stand-in for androidx.room:room-rxjava2 2.3.0 (not served here): thrown by a Single query that found no row. */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
