/*
 * Extends the base task with the path and size of a package file to install. It keeps its own
 * package name field behind overridden accessors.
 */
package com.dalsaria.carpo.paulwalker.bean;

public class TaskInstallBean extends BaseInstallerTaskBean {

    private String filePath;

    /**
     * Hides the base class's private field of the same name. Both overridden accessors use this
     * one, so reads and writes through them stay on the same field.
     */
    private String packageName;

    private long fileSize;

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "TaskInstallBean{" +
                "filePath='" + filePath + '\'' +
                '}';
    }
}
