/*
 * Callbacks for one file download, each carrying the request's tag; onProgress reports bytes
 * written against the total size.
 */
package com.dorletro.focustoresaojie.http;

import java.io.File;

/**
 * RequestManager.getFile的下载回调
 */
public interface HttpFileResponseHandler {

    void onStart(int tag);

    void onSuccess(int tag, File file);

    void onFailure(int tag, File file);

    void onProgress(int tag, long bytesWritten, long totalSize);
}
