package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

/**
 *
 * Exception type used to signal when anything is not working predictably.
 *
 * Developers should expect this exceptions when invoking Connect APIs,
 * and are encourage to detect and respond to it accordingly.
 *
 */
public class ICException extends Exception {

    protected ICException() {
        super();
    }

    public ICException(ICErrorCode errorCode, String detailedMessage) {
        super(detailedMessage);
    }

    public ICException(ICErrorCode errorCode, Throwable throwable) {
        super(throwable);
    }
}
