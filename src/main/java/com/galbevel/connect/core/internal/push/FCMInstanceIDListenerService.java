/*
 * Subclasses the Firebase instance ID service without overriding or adding anything.
 */
package com.galbevel.connect.core.internal.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIDListenerService extends FirebaseInstanceIdService {
}
