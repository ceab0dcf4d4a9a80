/*
 * Shows a web page in a WebView and sends some of its links out to other activities. onCreate
 * configures the WebView from ClientConfig, builds a lowercase URL prefix, installs
 * CustomWebViewClient and loads a start page. When a finished page's URL equals a decoded value,
 * the client calls loadIntentContent, which loads a URL or raw data taken from the launching
 * intent. Links that start with the prefix go to a new activity and this one finishes; other links
 * load in place. Static counters are stepped modulo 128 by most static methods, and their parity
 * picks branches. Each lifecycle override reports to InstrumentationCallbacks before calling
 * super.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.config.ClientConfig;
import com.obfuscation.strings.BlockCipher;
import com.obfuscation.strings.KeyStream;

public class WebViewActivity extends Activity {

    // Control-flow counters and key material used by the string decoder.
    private static int flowCounter;
    /**
     * Each write has the form (other counter + constant) % 128, so both counters stay within
     * 0..127.
     */
    private static int flowOffset;
    private static int[] decodeKey;
    /**
     * Stays null unless onCreate sees a non-empty target URL, and a null prefix makes the client
     * load every link in place.
     */
    private String targetUrlPrefix;
    private WebView webView;

    static {
        try {
            // Sets the monitoring agent's build flag, and swallows any Throwable so that class
            // initialisation still finishes.
            if (!BuildInfo.appdynamicsGeneratedBuildId_deab12fa_33d0_4f35_aaa2_a8275bf46ebf) {
                BuildInfo.appdynamicsGeneratedBuildId_deab12fa_33d0_4f35_aaa2_a8275bf46ebf = true;
            }
        } catch (Throwable e) {}
        flowCounter = 0;
        flowOffset = 1;
        decodeKey = new int[]{};
    }

    /**
     * Lets the nested client read the private prefix field, stepping the shared counters as it
     * goes.
     */
    static String targetUrlPrefixOf(WebViewActivity activity) {
        int step = flowCounter + 7;
        flowOffset = step % 128;
        String prefix = activity.targetUrlPrefix;
        int next = flowOffset + 59;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((WebViewActivity) null).superHashCode();
            return prefix;
        }
        return prefix;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        int step = flowOffset + 111;
        flowCounter = step % 128;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        webView = (WebView) findViewById(R.id.custom_webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is enabled or disabled to match ClientConfig.
        webView.getSettings().setJavaScriptEnabled(ClientConfig.isJavaScriptEnabled());
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        final String targetUrl = ClientConfig.getTargetUrl();
        if (targetUrl.length() > 0) {
            // The target is lowercased but the links tested against it are not, so a link whose
            // letters are uppercase will not match.
            this.targetUrlPrefix = new StringBuilder().append(targetUrl.toLowerCase()).append(decodeString(new int[]{}, 3).intern()).toString();
        }
        // The client is installed before loadUrl, so the start page's onPageFinished reaches it.
        webView.setWebViewClient(new CustomWebViewClient(this));
        WebView webView = this.webView;
        String name = decodeString(new int[]{}, 11).intern();
        InstrumentationCallbacks.loadUrlCalled(webView);
        // Intent content is loaded later, from onPageFinished, and only when a finished page's URL
        // equals the client's decoded string.
        webView.loadUrl(name);
        this.webView.clearHistory();
        // The true argument also deletes the WebView's disk cache files, not only its memory
        // cache.
        this.webView.clearCache(true);
        int endStep = flowCounter + 89;
        flowOffset = endStep % 128;
    }

    // Loads either the URL or the raw content passed in the launching intent.
    static void loadIntentContent(WebViewActivity activityInstance) {
        int step = flowCounter + 27;
        flowOffset = step % 128;
        // A missing boolean extra defaults to false, which takes the raw-data path below.
        if (activityInstance.getIntent().getBooleanExtra(decodeString(new int[]{}, 5).intern(), false)) {
            WebView view = activityInstance.webView;
            // Loads the string extra as a URL and returns early, so the data path does not run.
            String url = activityInstance.getIntent().getStringExtra(decodeString(new int[]{}, 5).intern());
            InstrumentationCallbacks.loadUrlCalled(view);
            view.loadUrl(url);
            int urlStep = flowCounter + 33;
            flowOffset = urlStep % 128;
            return;
        }
        // In WebView.loadData the second and third arguments are the MIME type and the encoding.
        activityInstance.webView.loadData(activityInstance.getIntent().getStringExtra(decodeString(new int[]{}, 5).intern()), decodeString(new int[]{}, 9).intern(), decodeString(new int[]{}, 5).intern());
        int dataStep = flowOffset + 49;
        flowCounter = dataStep % 128;
    }

    /**
     * Reads the input ints in pairs and splits each int into its high and low 16-bit chars, making
     * a 4-char block. It decrypts the block with BlockCipher (false flag) and writes it to output
     * starting at index*2. The first length chars are returned.
     */
    private static String decodeString(int[] encoded, int length) {
        int step = flowOffset + 99;
        flowCounter = step % 128;
        char[] block;
        char[] output;
        int[] key;
        int index;
        // An even step starts at index 0 with a buffer twice the input length. An odd step starts
        // at 1 with a buffer of equal length. length must fit the buffer or the String constructor
        // throws.
        if (step % 2 == 0) {
            block = new char[4];
            output = new char[encoded.length << 1];
            // Works on a copy of the array so the cipher cannot change the shared decodeKey.
            key = decodeKey.clone();
            index = 0;
        } else {
            block = new char[4];
            output = new char[encoded.length << 0];
            key = decodeKey.clone();
            index = 1;
        }
        for (; index < encoded.length; index += 2) {
            int loopStep = flowCounter + 19;
            flowOffset = loopStep % 128;
            // Shifting by 16 keeps the high half and the char cast keeps the low half, so
            // 0x00410042 gives 0x0041 and 0x0042.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int nextIndex = index + 1;
            block[2] = (char) (encoded[nextIndex] >> 16);
            block[3] = (char) encoded[nextIndex];
            BlockCipher.encryptBlock(block, key, false);
            // Pair index 0 fills output[0..3] and pair index 2 fills output[4..7].
            int outIndex = index << 1;
            output[outIndex] = block[0];
            output[outIndex + 1] = block[1];
            output[outIndex + 2] = block[2];
            output[outIndex + 3] = block[3];
        }
        String result = new String(output, 0, length);
        int endStep = flowCounter + 41;
        flowOffset = endStep % 128;
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // All eight lifecycle and input overrides below follow the same pattern: report to the
        // monitoring agent first, then call super.
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig);
        super.onConfigurationChanged(newConfig);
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

    /**
     * The nested client holds its host activity, and its static fields take part in every char
     * decryptString produces.
     */
    static final class CustomWebViewClient
            extends WebViewClient {
        private static int clientOffset = 1;
        private static char keyChar = '\ued30';
        private static int keyInt;
        private static int clientCounter;
        private static long keyLong;
        private WebViewActivity hostActivity;

        CustomWebViewClient(WebViewActivity hostActivity) {
            this.hostActivity = hostActivity;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            int step = clientCounter + 109;
            clientOffset = step % 128;
            // Both parity branches call super and return early unless the decoded string equals
            // url.
            if (step % 2 == 0) {
                super.onPageFinished(view, url);
                boolean matches = decryptString(1697970653, "", "\0\0\0\0", "", '\0').intern().equals(url);
                int length = ((Object[]) null).length;
                if (!matches) {
                    return;
                }
            } else {
                super.onPageFinished(view, url);
                if (!decryptString(1697970653, "", "\0\0\0\0", "", '\0').intern().equals(url)) {
                    return;
                }
            }
            int next = clientCounter + 39;
            clientOffset = next % 128;
            // Runs only on an exact URL match, and it loads the intent's URL or data into the same
            // WebView.
            WebViewActivity.loadIntentContent(hostActivity);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // With no prefix, every URL is loaded in this WebView.
            if (WebViewActivity.targetUrlPrefixOf(hostActivity) != null) {
                int step = clientCounter + 73;
                clientOffset = step % 128;
                if (url.startsWith(WebViewActivity.targetUrlPrefixOf(hostActivity))) {
                    // The Intent is given a decoded action and the clicked URL as its data.
                    Intent intent = new Intent(decryptString(0, "", "\0\0\0\0", "", '\uf142').intern(), Uri.parse(url));
                    // 268435456 is 0x10000000, FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    hostActivity.startActivity(intent);
                    // Finishing closes this screen once the link has been handed off.
                    hostActivity.finish();
                } else {
                    InstrumentationCallbacks.loadUrlCalled(view);
                    view.loadUrl(url);
                }
            } else {
                InstrumentationCallbacks.loadUrlCalled(view);
                view.loadUrl(url);
            }
            int endStep = clientCounter + 91;
            clientOffset = endStep % 128;
            // Returning true stops the WebView's own navigation, so every URL goes through the
            // explicit loadUrl or the handoff above.
            return true;
        }

        /**
         * Copies seed into state and keyText into round, XORs mask into state[0] and adds salt to
         * round[2]. Each char i then advances KeyStream and is XORed with state[(i+3)%4] and the
         * three static keys. Output length equals cipherText length.
         */
        private static String decryptString(int salt, String seed, String keyText, String cipherText, char mask) {
            char[] data = null;
            if (cipherText != null) {
                int step = clientOffset + 49;
                clientCounter = step % 128;
                data = cipherText.toCharArray();
            }
            char[] keyChars = keyText != null ? keyText.toCharArray() : null;
            char[] state = (seed != null ? seed.toCharArray() : null).clone();
            char[] round = keyChars.clone();
            state[0] = (char) (mask ^ state[0]);
            round[2] += (char) salt;
            int length = data.length;
            char[] output = new char[length];
            for (int i = 0; i < length; i++) {
                KeyStream.nextRound(state, round, i);
                // At i=0 this reads state[3], at i=1 state[0], and from there it cycles through
                // all four slots.
                output[i] = (char) (data[i] ^ state[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            }
            String result = new String(output);
            int endStep = clientOffset + 25;
            clientCounter = endStep % 128;
            if (endStep % 2 != 0) {
                int trap = ((Object[]) null).length;
                return result;
            }
            return result;
        }
    }

    /**
     * Lets the static code above call Object-level hashCode through the superclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
