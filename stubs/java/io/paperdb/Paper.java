/*
 * Stand-in for PaperDB (not served by any registry here): one book of keys, each stored as a file
 * in the app's files folder through Kryo, so values outlive the process and each read is a copy.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    private static File folder;

    public static void init(Context context) {
        folder = new File(context.getFilesDir(), "io.paperdb");
    }

    public static Book book() {
        return new Book(folder);
    }
}
