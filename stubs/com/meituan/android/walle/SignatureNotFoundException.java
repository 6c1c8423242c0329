// Stand-in for Walle's SignatureNotFoundException (com.meituan.android.walle), which no registry
// serves: thrown by a_2 when a file has no APK Signing Block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
