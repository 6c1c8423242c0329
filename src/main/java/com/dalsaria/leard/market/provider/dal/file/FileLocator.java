/*
 * Interface for file handling: it maps a FileStructure, optionally with a name, to a File, builds
 * directory strings from a Context, and checks, ensures and copies files.
 */
package com.dalsaria.leard.market.provider.dal.file;

import android.content.Context;

import java.io.File;

public interface FileLocator {

    File resolveFile(FileStructure fileStructure);

    File resolveNamedFile(FileStructure fileStructure, String name);

    String rootDir(Context context);

    String subDir(Context context, String pkName);

    boolean isValidFile(File file);

    boolean ensureFile(File file, boolean create);

    boolean copyFile(String fromPath, String toPath);
}
