package mivevan;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled level data where GameUtils.loadLevels reads it: the asset "levels" is copied
 * to the app's private file "levels". The data is plain.
 */
public class FileCipher {
    public FileCipher(Context context) {
        super();
        try {
            InputStream in = context.getAssets().open("levels");
            OutputStream out = context.openFileOutput("levels", Context.MODE_PRIVATE);
            byte[] buffer = new byte[4096];
            int read;
            while((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
