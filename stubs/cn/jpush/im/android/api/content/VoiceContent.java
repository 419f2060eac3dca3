package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the JMessage SDK's VoiceContent (see stubs/cn/jpush/im): a voice message and its
 * length in seconds.
 */
public class VoiceContent extends MediaContent {

    private final int duration;

    public VoiceContent(File file, int duration) throws FileNotFoundException {
        super(file);
        this.duration = duration;
    }

    VoiceContent(JsonObject json) {
        super(json);
        duration = json.get("duration").getAsInt();
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The voice file of the message, downloaded if needed; the callback runs on the main thread.
     */
    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        download(callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("duration", duration);
        return json;
    }
}
