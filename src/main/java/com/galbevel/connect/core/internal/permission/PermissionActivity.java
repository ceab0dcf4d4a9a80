/*
 * Requests Android runtime permissions for a caller and returns the outcome through a
 * ResultReceiver taken from the launching intent. onCreate reads the receiver, a permission array
 * and a request code from intent extras whose keys come from decodeString. If every permission is
 * already granted it replies at once; otherwise it calls ActivityCompat.requestPermissions, and
 * the reply is sent from onRequestPermissionsResult. sendResult packs the permissions, grant
 * results and request code into a Bundle, sends it, and finishes the activity. Lifecycle and touch
 * callbacks report to InstrumentationCallbacks before calling super.
 */
package com.galbevel.connect.core.internal.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.cipher.strings.CharDecoder;

/**
 * The launching intent needs to carry the receiver extra whenever it supplies a non-empty
 * permission array, because sendResult calls resultReceiver.send directly.
 */
public class PermissionActivity extends Activity {

    //region /** FIELDS **/

    // Control-flow counters updated throughout the class
    private static int flowIndex = 0;
    /**
     * Static counters that are reassigned as (other + constant) % 128 in several methods, so after
     * any update they lie in 0..127.
     */
    private static int flowCounter = 1;
    /**
     * Key passed to CharDecoder.decode and also multiplied by each position offset inside
     * decodeString's loop.
     */
    private static long decodeKey = -1616576037110334722L;

    /**
     * Set once in onCreate from an intent extra and read only by sendResult; the extra's absence
     * leaves it null.
     */
    private ResultReceiver resultReceiver;

    static {
        // Sets the BuildInfo flag if it is still false; any Throwable is swallowed, so this block
        // never stops the class from loading.
        try {
            if (!BuildInfo.appdynamicsGeneratedBuildId_deab12fa_33d0_4f35_aaa2_a8275bf46ebf) {
                BuildInfo.appdynamicsGeneratedBuildId_deab12fa_33d0_4f35_aaa2_a8275bf46ebf = true;
            }
        } catch (Throwable ignored) {
        }
    }

    //endregion


    //region /** ACTIVITY LIFECYCLE METHODS **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // InstrumentationCallbacks is notified before super here, the same order every other
        // lifecycle override in this class uses.
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // With no intent there is nothing to request, so the activity closes straight away.
        if (getIntent() != null) {
            resultReceiver = getIntent().getParcelableExtra(decodeString("").intern());
            String[] permissions = getIntent().getStringArrayExtra(decodeString("").intern());
            // The request code falls back to 123 when the extra is absent, and that code is echoed
            // back to the receiver.
            int requestCode = getIntent().getIntExtra(decodeString("").intern(), 123);
            // For a null or empty array neither branch runs, so no result is sent and finish is
            // not called from this method.
            if (permissions != null && permissions.length > 0) {
                flowIndex = (flowCounter + 15) % 128;
                boolean alreadyGranted = true;
                // The scan stops at the first permission that is not granted; for example, with
                // two permissions where only the first is granted, alreadyGranted ends false after
                // the second check.
                for (String p : permissions) {
                    flowCounter = (flowIndex + 43) % 128;
                    if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                        flowCounter = (flowIndex + 115) % 128;
                        alreadyGranted = false;
                        break;
                    }
                }

                if (alreadyGranted) {
                    sendResult(requestCode, permissions, new int[permissions.length]); // one PERMISSION_GRANTED (0) per permission
                } else {
                    flowCounter = (flowIndex + 117) % 128;
                    // The system shows its dialog and later delivers the answer to
                    // onRequestPermissionsResult with this same request code.
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int step = flowCounter + 77;
        flowIndex = step % 128;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android passes empty permission and result arrays when the request is cancelled, and
        // they are forwarded to the receiver unchanged.
        sendResult(requestCode, permissions, grantResults);
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        flowIndex = (flowCounter + 15) % 128;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }

    //endregion


    //region /** PRIVATE METHODS **/

    private void sendResult(int requestId, String[] permissions, int[] grantsiResults) {
        // The receiver gets requestId twice, once as the resultCode of send and once inside the
        // Bundle.
        Bundle result = new Bundle();
        result.putStringArray(decodeString("").intern(), permissions);
        result.putIntArray(decodeString("").intern(), grantsiResults);
        result.putInt(decodeString("").intern(), requestId);
        resultReceiver.send(requestId, result);
        // The activity finishes only after send, so the caller is notified before the activity
        // closes.
        finish();
        int step = flowIndex + 89;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 41 / 0;
        }
    }

    /**
     * Gets a char array from CharDecoder.decode, treats its first four chars as a key prefix,
     * un-mixes every later char with them, and returns only the chars after the prefix.
     */
    private static String decodeString(String encoded) {
        char[] input = null;
        if (encoded != null) {
            flowCounter = (flowIndex + 43) % 128;
            input = encoded.toCharArray();
        }
        char[] output = CharDecoder.decode(decodeKey, input);
        flowIndex = (flowCounter + 105) % 128;
        for (int i = 4; i < output.length; i++) {
            // Char XOR long gives a long, so the cast keeps its low 16 bits; at i = 5, for
            // example, the char is combined with output[1] and with decodeKey times 1.
            output[i] = (char) (output[i] ^ output[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(output, 4, output.length - 4);
    }

    //endregion

}
