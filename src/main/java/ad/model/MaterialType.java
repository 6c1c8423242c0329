/*
 * Maps each kind of ad material to its integer code and offers a null-safe check for the two image
 * kinds.
 */
package ad.model;

public enum MaterialType {
    IMAGE(1),//图片
    VIDEO(2),//视频
    IMAGE_GIF(3),//动图
    UNKNOWN(-1),
    TEST_TEXT(-1001),
    APP(4),//app
    ;

    public int value;

    MaterialType(int value) {
        this.value = value;
    }

    /**
     * Returns false for null; otherwise it returns true only for codes 1 and 3.
     */
    public static boolean isImageType(Integer value) {
        return null != value
                && (IMAGE.value == value || IMAGE_GIF.value == value);
    }

    public int getValue() {
        return value;
    }
}
