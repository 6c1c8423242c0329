package com.dalsaria.leard.market.provider.dal.file;

/**
 * A file or folder kept by the market, by its path below the user's root folder.
 */
public class FileStructure {
    private final String relativePath;

    public FileStructure(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
