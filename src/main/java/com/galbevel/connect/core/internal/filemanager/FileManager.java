/*
 * Listens for in-process download broadcasts and passes each download's state to a waiting file
 * entry, keyed by the download's decoded path. A lazily created singleton builds the receiver and
 * a main-thread handler, sets up the download helpers and registers for one broadcast action.
 * Progress states call the entry's onProgress. End states store the file in the file store, call
 * onComplete with a file or an exception, and post the entry's removal to the main thread. Strings
 * are kept encoded and decoded at runtime with two private helpers.
 */
package com.galbevel.connect.core.internal.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.lang.util.Checks;
import com.crypto.chars.CharPairCipher;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.app.AppContext;
import com.galbevel.connect.core.internal.filemanager.download.DownloadInfo;
import com.galbevel.connect.core.internal.filemanager.download.DownloadListeners;
import com.galbevel.connect.core.internal.filemanager.entry.FileEntry;
import com.galbevel.connect.core.internal.filemanager.path.PathDecoder;
import com.galbevel.connect.core.internal.filemanager.setup.FileManagerSetup;
import com.galbevel.connect.core.internal.io.FileUtils;
import com.galbevel.connect.core.internal.store.FileStore;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>FileManager class provides an API to the file downloading service.
 * </p>
 */
public class FileManager
{
    /**
     * One of four static key chars that decodeString passes to CharPairCipher.decrypt in the order
     * keyD, keyB, keyA, keyC.
     */
    private static char keyC = 45156;
    private static FileManager instance;
    private Context context;

    private static char keyB = 17105;
    private static char keyA = 61283;
    /**
     * Keyed by the decoded path, while callbacks and the file store receive the encoded path.
     * Removals run only on the main thread through mainHandler.
     */
    Map<String, FileEntry> fileEntries;
    private DownloadReceiver downloadReceiver;
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread built the
     * instance.
     */
    private Handler mainHandler;
    private static char keyD = 47405;
    private FileStore fileStore;

    // decrypts the string two chars at a time; the first decrypted char holds the length
    private static String decodeString(String startup_str) {
        char[] chars = startup_str.toCharArray();
        char[] decrypted_chars = new char[chars.length];
        char[] _buffer = new char[2];
        // Steps by two because the cipher works on char pairs, so each pair is copied into the
        // reused two-char buffer and decrypted in place.
        for (int i = 0; i < chars.length; i += 2) {
            _buffer[0] = chars[i];
            _buffer[1] = chars[i + 1];
            CharPairCipher.decrypt(_buffer, keyD, keyB, keyA, keyC);
            decrypted_chars[i] = _buffer[0];
            decrypted_chars[i + 1] = _buffer[1];
        }

        // With a first decrypted char of 5, the result is decrypted chars 1 through 5. Index 0 is
        // never part of the string.
        String chs = new String(decrypted_chars, 1, decrypted_chars[0]);
        return chs;
    }

    // report progress to the waiting entry, or complete it and drop it once the download has ended
    private void handleDownload(final DownloadInfo download, final boolean updateOnly, final File file, final ICException exception) {
        try {
            String encodedPath = download.getPath();
            if (Checks.isEmpty(encodedPath)) {
                throw new NullPointerException(decodeString("").intern());
            }
            // The decoded form is used only as the map key. The encoded form from getPath is what
            // the listeners and the store see.
            final String path = PathDecoder.decode(encodedPath);
            final FileEntry fileEntry;

            if (fileEntries.containsKey(path)) {
                fileEntry = fileEntries.get(path);
            } else {
                fileEntry = null;
            }
            // A download with no waiting entry is not reported, but for end states its key is
            // still scheduled for removal below.
            if (Checks.isNotNull(fileEntry)) {
                if (updateOnly) {
                    fileEntry.onProgress(download.getPath(), download.getProgress(), download.getTotalSize());
                } else {
                    String hash = download.getPath();
                    // The completed file is stored before onComplete runs, so the entry's callback
                    // can already find it under the same key. Failure states store a null file.
                    fileStore.put(hash, file);
                    fileEntry.onComplete(hash, file, exception);
                }

            }
            // Progress updates keep the entry so later updates can still reach it. Every other
            // state ends it.
            if (!updateOnly) {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (fileEntries.containsKey(path)) {
                            fileEntries.remove(path);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Errors are printed and swallowed so one bad broadcast does not throw out of
            // onReceive.
            ex.printStackTrace();
        }
    }

    class DownloadReceiver extends BroadcastReceiver {
        private static long cipherSeed = 5441709616362052694L;

        @Override
        public void onReceive(Context context_, Intent intent) {
            String action = intent.getAction();
            boolean b = !Checks.isEmpty(action);
            if (b) {
                // Only intents with this one decoded action are handled. Every other intent is
                // ignored.
                b = action.equals(decodeText('\0', 52, 0).intern());
                if (b) {
                    // The download details arrive as a parcelable extra, and a broadcast without
                    // one is dropped.
                    DownloadInfo download = intent.getParcelableExtra(decodeText('\u6177', 24, 52).intern());
                    if (download == null) {
                        return;
                    }

                    switch (download.getState()) {
                        case IN_PROGRESS:
                            this_.handleDownload(download, true, null, null);
                            break;

                        // STARTED and QUEUED produce no callback. Only progress and end states
                        // reach handleDownload.
                        case STARTED:
                            break;

                        case QUEUED:
                            break;

                        case COMPLETED:
                            this_.handleDownload(download,
                                    false, FileUtils.toFile(download.getFilePath()), null);
                            break;

                        case FAILED:
                            this_.handleDownload(download,
                                    false, null,
                                    new ICException(ICErrorCode.Unknown, decodeText('\0', 20, 76)
                                            .intern()));
                            break;

                        case INTERRUPTED:
                            this_.handleDownload(download,
                                    false, null,
                                    new ICException(ICErrorCode.Unknown, decodeText('\0', 22, 96)
                                            .intern()));
                            break;

                        // Unlike FAILED and INTERRUPTED, this reports RestFailure and the server's
                        // own message instead of a decoded fixed text.
                        case SERVER_FAILED:
                            this_.handleDownload(download,
                                    false, null,
                                    new ICException(ICErrorCode.RestFailure, download.getErrorMessage()));
                            break;

                        default:
                    }
                }
            }
        }

        // decrypts a slice of cipherData with a key that depends on each char's position
        private static String decodeText(char _count, int n, int escape) {
            char[] cs = new char[n];
            for (int i = 0 ; i < n ; i++) {
                // The key changes with position. The long product i times cipherSeed is XORed with
                // the data and _count, then cut to 16 bits by the char cast. At i = 0 the key is
                // just _count.
                cs[i] = (char) (int) (cipherData[escape + i] ^ i * cipherSeed ^
                        _count);
            }
            String s = new String(cs);
            return s;
        }

        private static char[] cipherData = {};
        /**
         * Holds the enclosing FileManager so callbacks reach its map and store.
         */
        private FileManager this_;

        private DownloadReceiver() {
            super();
            this_ = FileManager.this;
        }
    }


    private FileManager(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        fileEntries = new LinkedHashMap<>();
        // Download listeners and setup are initialized before the receiver is registered, so no
        // broadcast is handled before they are ready.
        DownloadListeners.initialize(context);
        FileManagerSetup.initialize(context);

        fileStore = new FileStore(this.context);
        downloadReceiver = new DownloadReceiver();
        // Registration uses the application context's LocalBroadcastManager, so only broadcasts
        // sent inside this process arrive.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.context.
                getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decodeString("")
                .intern());
        broadcastManager.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Same as {@link #getInstance()}. You could use it as a convenience
     * for initializing the file manager service during application startup.
     */
    public static void initialize() {
        getInstance();
    }

    /**
     * Get FileManager instance.
     */

    public synchronized static FileManager getInstance()
    {
        // Synchronized, so concurrent first calls create exactly one instance, built with the
        // context from AppContext.
        if (instance == null)
        {
            instance = new FileManager(AppContext.getContext());
        }

        return instance;
    }
}
