/*
 * Handles a reply to a message thread from a notification. onCreate reads the thread id from the
 * launching intent and finishes at once if it is empty. If an extra names a preset action, it
 * sends the text from the intent with no UI. Otherwise it shows a compose layout whose reply
 * button calls onClick, which passes the typed text to sendReply. Each lifecycle and touch
 * override reports to the AppDynamics InstrumentationCallbacks before calling super. Log calls run
 * only while PrefsStore has DEFAULT logging enabled.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.logging.PrefsStore;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.util.IntentUtils;
import com.galbevel.connect.core.internal.util.StringUtils;

/**
 *
 * Activity that users are redirected to when quick replies are enabled
 * and a user clicks on Reply action from a notification.
 *
 */
public class ReplyActivity extends Activity implements View.OnClickListener {

    // Key used when decoding the obfuscated string literals
    private static final int STRING_KEY = 47;

    /**
     * Set in onCreate and read by sendReply, so every send path runs after it has been checked as
     * non-empty.
     */
    private String threadId;
    /**
     * Bound only on the compose path; the preset-reply path never inflates the layout and leaves
     * this null.
     */
    private ImageView replyAction;
    private EditText replyInput;

    static {
        try {
            // Runs once, when the class loads, to set the AppDynamics build flag; any Throwable is
            // swallowed so class loading cannot fail here.
            if (!BuildInfo.appdynamicsGeneratedBuildId_deab12fa_33d0_4f35_aaa2_a8275bf46ebf) {
                BuildInfo.appdynamicsGeneratedBuildId_deab12fa_33d0_4f35_aaa2_a8275bf46ebf = true;
            }
        } catch (Throwable e) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The agent is notified before super.onCreate, the same order every override below uses.
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        /**
         * Extract the thread id
         */
        Intent intent = getIntent();
        threadId = IntentUtils.extractThreadId(intent);
        // A null or empty id means no reply target, so the activity logs the value and finishes
        // without showing any UI.
        if (!StringUtils.isNotEmpty(threadId)) {
            if (PrefsStore.isLoggingEnabled(LogCategory.DEFAULT)) {
                PrefsStore.log(LogCategory.DEFAULT, decode(5, 152, true, "", 13).intern(),
                        decode(26, 135, false, "", 31).intern() + threadId);
            }
            finish();
            return;
        }

        /**
         * Check to see if there's a custom message for this reply as specified by the developer
        */
        String customAction = intent.getStringExtra(decode(3, 151, false, "", 11).intern());
        // The null check comes first because getStringExtra returns null when the extra is absent;
        // the match ignores case.
        if (customAction != null && customAction.equalsIgnoreCase(decode(1, 159, true, "", 4).intern())) {

            String message = intent.getStringExtra(decode(4, 155, true, "", 5).intern());
            // sendReply finishes the activity, and the return skips setContentView, so no layout
            // is shown on this path.
            this.sendReply(message);
            return;
        }

        /**
         * This is a standard Compose Message action
        */
        this.setContentView(R.layout.reply_activity);
        this.replyAction = (ImageView) this.findViewById(R.id.action_reply);
        this.replyInput = (EditText) this.findViewById(R.id.editText_reply);
        // Registering the listener through the instrumentation helper lets the agent see it; only
        // the reply image triggers onClick.
        InstrumentationCallbacks.setOnClickListenerCalled(this.replyAction, this);
    }

    @Override
    public void onClick(View view) {

        /**
         * Initiate the send
         */
        String replyMessage = replyInput.getText().toString();
        // Empty input only logs, and the activity stays open so the user can type again.
        if (StringUtils.isNotEmpty(replyMessage)) {
            this.sendReply(replyMessage);
        } else if (PrefsStore.isLoggingEnabled(LogCategory.DEFAULT)) {
            PrefsStore.log(LogCategory.DEFAULT, decode(5, 152, true, "", 13).intern(),
                    decode(2, 142, true, "", 23).intern());
        }
    }

    private void sendReply(String replyMessage) {

        // The result only decides whether a failure is logged, because the activity finishes
        // either way.
        boolean sent = IntentUtils.sendReplyIntent(this, threadId, replyMessage);
        if (!sent && PrefsStore.isLoggingEnabled(LogCategory.DEFAULT)) {
            PrefsStore.log(LogCategory.DEFAULT, decode(5, 152, true, "", 13).intern(),
                    decode(8, 136, true, "", 35).intern() + threadId);
        }
        /**
         * Finish regardless of whether the reply was sent
         */
        this.finish();
    }

    /**
     * Decodes an obfuscated string literal: shifts each character, rotates
     * the result and optionally reverses it.
     */
    private static String decode(int rotation, int offset, boolean reverse, String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The output length comes from the length argument, not from the length of encoded.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each character is shifted by offset minus STRING_KEY; char arithmetic wraps modulo
            // 65536.
            chars[i] = (char) (source[i] + offset);
            chars[i] -= STRING_KEY;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // This rotates left by rotation. For example, with length 5 and rotation 2, split is
            // 3: copy[0..1] moves to chars[3..4] and copy[2..4] moves to chars[0..2].
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal is applied after the rotation, so the two steps must be undone in the opposite
        // order.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        // The return value of super is passed through unchanged, so touch handling is the same as
        // without instrumentation.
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

}
