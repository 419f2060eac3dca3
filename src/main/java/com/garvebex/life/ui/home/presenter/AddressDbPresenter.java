/*
 * Copies the bundled address.db asset into the app's database directory once and reports through
 * ThreeStepCallback. onCopyStarted always comes first, followed by exactly one of onSuccess or
 * onCopyFailed. If the target file already exists, the copy is skipped and onSuccess is reported
 * at once. The bytes go to a ".tmp" sibling that is renamed into place, so address.db itself only
 * appears once a copy has finished.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.ui.base.App;
import com.garvebex.life.ui.home.callbacks.LocationState;
import com.garvebex.life.ui.home.callbacks.ThreeStepCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AddressDbPresenter implements LocationState {

    private ThreeStepCallback view;

    public AddressDbPresenter(ThreeStepCallback view) {
        this.view = view;
    }

    public void copyDatabase(){
        view.onCopyStarted();
        try {
            // The target path and its parent directory both come from the same
            // getDatabasePath("address.db") lookup, so they always refer to the same location.
            String path = App.getAppContext().getDatabasePath("address.db").getPath();
            File dir = App.getAppContext().getDatabasePath("address.db").getParentFile();
            if (!dir.mkdirs()){
                dir.mkdirs();
            }
            File file = new File(path);
            if(file.exists()){//已存在则不再复制
                view.onSuccess();
                return;
            }

            // Writing to a temporary file first means an interrupted copy never leaves a partial
            // address.db for the existence check above to mistake for a finished one.
            File tmp = new File(path + ".tmp");
            InputStream is = null;
            OutputStream os = null;
            try {
                is = App.getAppContext().getAssets().open("address.db");
                os = new FileOutputStream(tmp);
                byte[] buffer = new byte[1024];
                int length;
                // The loop copies in 1024-byte chunks and stops once read returns a non-positive
                // count.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);//写入到指定的目录
                }
                os.flush();
                os.close();
                is.close();
            } finally {
                try {
                    if (os != null) os.close();
                } finally {
                    if (is != null) is.close();
                }
            }
            // A failed rename becomes an IOException, which the outer catch turns into
            // onCopyFailed.
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed");
            }
            view.onSuccess();
        } catch (Exception e) {
            // Any exception from opening or copying ends in onCopyFailed.
            view.onCopyFailed();
        }
    }
}
