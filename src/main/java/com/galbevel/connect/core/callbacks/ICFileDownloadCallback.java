package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

import java.io.File;
import java.net.URL;

/**
 *
 * Callback interface used for receiving notifications about file downloads
 *
 */
public interface ICFileDownloadCallback {

    /**
     * Called upon download progress updates
     *
     * @param url The URL of the resource being downloaded
     * @param bytesDownloaded Number of bytes that have been downloaded
     * @param totalBytes Total number of bytes in the resource
     */
    void onFileDownloadProgress(URL url, long bytesDownloaded, long totalBytes);

    /**
     * Called upon completion of a file download
     *
     * @param url The URL of the resource being downloaded
     * @param file The downloaded file. Returns null if an error occurred
     * @param e Returns any errors. Returns null if the download completed
     *          successfully.
     */
    void onFileDownloadComplete(URL url, File file, ICException e);
}
