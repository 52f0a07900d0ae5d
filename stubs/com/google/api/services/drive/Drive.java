// Stand-in for the Google Drive client (com.google.api.services.drive), not the real library: it
// keeps the account's files in a folder on this machine, the app's files/drive folder, one
// sub-folder per account.
package com.google.api.services.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Drive {
    private final File folder;

    public Drive(Context context, GoogleSignInAccount account) {
        folder = new File(new File(context.getFilesDir(), "drive"), account.getEmail());
    }

    /** Stores content under name, replacing an earlier file of that name. */
    public void upload(String name, byte[] content) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File part = new File(folder, name + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(content);
        }
        if (!part.renameTo(new File(folder, name))) {
            throw new IOException("Cannot store " + name);
        }
    }

    /** The stored content of name, or null when there is none. */
    public byte[] download(String name) throws IOException {
        File file = new File(folder, name);
        if (!file.isFile()) {
            return null;
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                content.write(buffer, 0, n);
            }
        }
        return content.toByteArray();
    }
}
