package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

/**
 *
 * Corresponds to an exception originating from a RESTful interactions
 *
 */
public class ICRestException extends ICException {

    public ICRestException(Throwable throwable) {
        super(ICErrorCode.RestFailure, throwable);
    }

    public ICRestException(int httpStatusCode, String message) {
        super(ICErrorCode.RestFailure, message);
    }
}
