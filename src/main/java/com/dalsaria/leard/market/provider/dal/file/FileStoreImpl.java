/*
 * Resolves paths under one user's folder inside the app's private files directory and offers small
 * file helpers. resolveFile and resolveNamedFile fetch the Context from AppContextHolder, while
 * rootDir and subDir take it from the caller; all four build their paths on the userKey given at
 * construction. copyFile first calls ensureFile to create the target and its parent folders, then
 * streams the bytes across.
 */
package com.dalsaria.leard.market.provider.dal.file;

import android.content.Context;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of one user: everything lives below <app files>/<user key>/, the user key being the MD5
 * of the user id that FileModule passes in.
 */
public class FileStoreImpl implements FileLocator {
    private final String userKey;

    public FileStoreImpl(String userKey) {
        this.userKey = userKey;
    }

    @Override
    public File resolveFile(FileStructure fileStructure) {
        // The application context is looked up on every call, so AppContextHolder must already
        // hold one before any path is resolved.
        return new File(rootDir(AppContextHolder.getInstance().getContext()), fileStructure.getRelativePath());
    }

    @Override
    public File resolveNamedFile(FileStructure fileStructure, String name) {
        return new File(resolveFile(fileStructure), name);
    }

    @Override
    public String rootDir(Context context) {
        return new File(context.getFilesDir(), userKey).getAbsolutePath();
    }

    @Override
    public String subDir(Context context, String pkName) {
        return new File(rootDir(context), pkName).getAbsolutePath();
    }

    @Override
    public boolean isValidFile(File file) {
        // A missing path, a directory and a zero-length file all count as invalid.
        return file != null && file.isFile() && file.length() > 0;
    }

    @Override
    public boolean ensureFile(File file, boolean create) {
        // An existing path returns true even when it is a directory.
        if (file.exists()) {
            return true;
        }
        if (!create) {
            return false;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                // The result of mkdirs is ignored; if the folders can't be made, createNewFile
                // throws IOException and false is returned.
                parent.mkdirs();
            }
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean copyFile(String fromPath, String toPath) {
        File to = new File(toPath);
        if (!ensureFile(to, true)) {
            return false;
        }
        // A missing source throws FileNotFoundException, which is an IOException, so false is
        // returned, but the empty target already made by ensureFile stays behind; an existing
        // target is truncated by FileOutputStream before writing.
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Writing only n bytes keeps the last, partly filled 8 KB chunk from adding stale
                // buffer contents.
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
