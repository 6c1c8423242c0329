package com.dalsaria.carpo.remote;

import com.dalsaria.carpo.paulwalker.InstallerListener;
import com.dalsaria.carpo.result.EmInstallerFailedType;

public class EmptyInstallerListener implements InstallerListener {

    @Override
    public void a(String packageName, String key) {

    }

    @Override
    public void a(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message) {

    }

    @Override
    public void a(String packageName, String key, String filePath, boolean upgrade) {

    }

    @Override
    public void a(String packageName, String key, boolean privileged) {

    }

    @Override
    public void b(String packageName, String key) {

    }

    @Override
    public void b(String packageName, String key, boolean privileged) {

    }

    @Override
    public void c(String packageName, String key) {

    }
}
