package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.ImCore;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Part of the JMessage replacement (see stubs/cn/jpush/im): what image and voice contents share.
 * The sender's file is uploaded to the server when the message is sent; a receiver gets the
 * server's file id and downloads the file into the app's cache when it is asked for.
 */
public abstract class MediaContent extends MessageContent {

    private File localFile;
    private String mediaId;

    MediaContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        this.localFile = file;
    }

    MediaContent(JsonObject json) {
        this.mediaId = json.get("file").getAsString();
    }

    /**
     * The file on this device, or null before a received file was downloaded.
     */
    public File getLocalFile() {
        return localFile;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Hands the file to the callback on the main thread, downloading it first if this device
     * does not have it yet.
     */
    void download(final DownloadCompletionCallback callback) {
        ImCore.async(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String message = "Success";
                try {
                    if (localFile == null || !localFile.isFile()) {
                        localFile = ImCore.download(mediaId);
                    }
                } catch (IOException e) {
                    code = ImCore.NETWORK_ERROR;
                    message = "download failed: " + e.getMessage();
                }
                final int resultCode = code;
                final String resultMessage = message;
                final File file = code == 0 ? localFile : null;
                ImCore.onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete(resultCode, resultMessage, file);
                        }
                    }
                });
            }
        });
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("file", mediaId);
        return json;
    }
}
