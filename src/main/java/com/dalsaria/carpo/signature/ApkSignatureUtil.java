/*
 * Reads the serial number of the first X.509 signing certificate, either for an installed package
 * from its PackageManager signatures or for an apk file from its AndroidManifest.xml jar entry.
 * Both public methods return the serial as a decimal string and return null if any step throws.
 * readCertificates drains the entry so that its certificates can be read.
 */
package com.dalsaria.carpo.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalsaria.carpo.util.PackageUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkSignatureUtil {

    /**
     * 获取已安装app签名值(apk META-INF目录下，.RSA文件)
     */
    public static String getSignatureSerial(Context context, String appPackageName) {
        String s = null;

        try {
            // If no package info or no signature comes back, the next dereference throws and the
            // catch leaves s null.
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, appPackageName, PackageManager.GET_SIGNATURES);
            //签名数组
            Signature signature = (packageInfo.signatures)[0];
            // byte to inputStream
            ByteArrayInputStream bais = new ByteArrayInputStream(signature.toByteArray());
            //证书工厂类，任务书解释 X.509 证书的工作
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            //生成证书 (生成证书的序列号)
            X509Certificate c509 = (X509Certificate) cf.generateCertificate(bais);
            // BigInteger.toString gives the serial in base 10.
            s = c509.getSerialNumber().toString();
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * 获取apk签名值(apk META-INF目录下，.RSA文件)
     */
    public static String getFileSignatureSerial(String filePath) {
        String s = null;

        try (JarFile jarFile = new JarFile(filePath)) {
            // Get the list of signer certificates (只获取AndroidManifest.xml)
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            byte[] readBuffer = new byte[8192];
            Certificate[] certs = readCertificates(jarFile, jarEntry, readBuffer);

            // An entry without certificates leaves the result null.
            if (certs != null) {
                // InputStream
                ByteArrayInputStream bais = new ByteArrayInputStream(certs[0].getEncoded());
                //证书工厂类，任务书解释 X.509 证书的工作
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                //生成证书 (生成证书的序列号)
                X509Certificate c509 = (X509Certificate) cf.generateCertificate(bais);
                s = c509.getSerialNumber().toString();
            }
        } catch (Exception e) {
        }

        return s;
    }

    private static Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry, byte[] readBuffer) {
        Certificate[] certs = null;
        try (InputStream is = jarFile.getInputStream(jarEntry)) {
            // JarEntry.getCertificates returns certificates only after the entry stream has been
            // read to the end, so the data is read into the buffer and discarded.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // not using
            }
            is.close();
            certs = jarEntry != null ? jarEntry.getCertificates() : null;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return certs;
    }

}
