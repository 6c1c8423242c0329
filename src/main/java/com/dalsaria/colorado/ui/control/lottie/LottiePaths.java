/*
 * Builds relative paths for Lottie animation files by prefixing the fixed folder "lottiefiles/",
 * which getLottieBasePath returns on its own.
 */
package com.dalsaria.colorado.ui.control.lottie;

public class LottiePaths {

    private static final String LOTTIE_FILE_FOLDER = "lottiefiles/";

    /**
     * 返回Lottie文件所在路径
     */
    public static String getLottieFilePath(String lottieFileName) {
        return LOTTIE_FILE_FOLDER + lottieFileName;
    }

    /**
     * 返回Lottie底层动画文件所在路径
     */
    public static String getLottieBasePath() {
        return LOTTIE_FILE_FOLDER;
    }
}
