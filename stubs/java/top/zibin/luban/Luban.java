// Stand-in for the Luban library: re-encodes images above a size threshold as JPEG and returns the files.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreByKb = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    /** Files up to ignoreBy KB come back as they are; larger ones as JPEG (quality 80) in the cache folder. */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.length() <= ignoreByKb * 1024L) {
                files.add(file);
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            bitmap.recycle();
            files.add(out);
        }
        return files;
    }
}
