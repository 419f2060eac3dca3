package cn.jpush.im.android.api.content;

import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the JMessage SDK's ImageContent (see stubs/cn/jpush/im): an image message, with
 * the image's size read from the file when it is made.
 */
public class ImageContent extends MediaContent {

    private final int width;
    private final int height;

    public ImageContent(File file) throws FileNotFoundException {
        super(file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    ImageContent(JsonObject json) {
        super(json);
        width = json.get("width").getAsInt();
        height = json.get("height").getAsInt();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The image file of the message, downloaded if needed; the callback runs on the main thread.
     */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        download(callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("width", width);
        json.addProperty("height", height);
        return json;
    }
}
