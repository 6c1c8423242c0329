/*
 * Carries one pushed app: its identity (apid, package, md5), push text and flags, download
 * addresses, version data, size, ordering and a display window. The window is stored twice, as the
 * openDate/closeDate strings and as the openTime/closeTime longs. The setters write each form
 * separately, and no conversion between them happens here. Duration is held in seconds and read
 * only as milliseconds through getDurationMillis, and the fields declared near the end have
 * setters but no getters.
 */
package ad.model;

import java.io.Serializable;

/**
 * app推送
 */
public class AppMaterial implements Serializable {

    /**
     * Group name for the key constants that follow; only apid, the app package, md5 and the two
     * date strings have keys.
     */
    public static final String PUSH_APP="push_app";
    public static final String APID = "apid";
    public static final String APP_PACKAGE = "app_package";
    public static final String APP_MD5 = "app_md5";
    public static final String OPENDATE = "opendate";
    public static final String CLOSEDATE= "closedate";

    /**
     * 应用apid
     */
    public String apid;

    /**
     * 应用包名
     */
    public String appPackage;

    /**
     * 应用md5值
     */
    public String appMd5;

    /**
     * 启动时间
     */
    public String openDate;

    /**
     * 关闭时间
     */
    public String closeDate;

    /**
     * 推送应用类型
     */
    public int pushType;

    /**
     * 应用推送标题
     */
    public String pushTitle;

    /**
     * 应用推送内容
     */
    public String pushContent;

    /**
     * 推送app的类型
     */
    public String pushApp;

    /**
     * 推送标志
     */
    public int pushFlag;

    /**
     * 应用名
     */
    public String appName;

    /**
     * apk下载地址
     */
    public String pushUrl;

    /**
     * 应用类型
     */
    public int appType;

    /**
     * 应用安装大小
     */
    public int size;

    /**
     * 应用排序
     */
    public int sort;

    /**
     * 持续时间（秒）
     */
    public int durationSeconds;

    /**
     * 启动时间
     */
    public long openTime;

    /**
     * 关闭时间
     */
    public long closeTime;

    /**
     * 设置启动时间
     */
    public void setOpenTime(long openTime)
    {
        // Writes only the numeric start; openDate, the string form, is left as it was.
        this.openTime=openTime;
    }

    /**
     * 获取启动时间
     */
    public long getOpenTime()
    {
        return openTime;
    }

    /**
     * 设置关闭时间
     */
    public void setCloseTime(long closeTime)
    {
        this.closeTime=closeTime;
    }

    /**
     * 获取关闭时间
     */
    public long getCloseTime()
    {
        // Returns 0 until setCloseTime is called, whatever the closeDate string holds.
        return closeTime;
    }

    /**
     * 获取应用推送标题
     */
    public String getPushTitle()
    {
        return pushTitle;
    }

    /**
     *  设置应用推送title
     */
    public void setPushTitle(String pushTitle)
    {
        this.pushTitle=pushTitle;
    }

    /**
     * 设置应用推送内容
     */
    public void setPushContent(String pushContent)
    {
        this.pushContent=pushContent;
    }

    /**
     * 获取应用推送内容
     */
    public String getPushContent()
    {
        return pushContent;
    }

    /**
     * 设置应用排序
     */
    public void setSort(int sort)
    {
        // Stored only; nothing in this class sorts by it.
        this.sort=sort;
    }

    /**
     * 获取应用排序
     */
    public int getSort()
    {
        return sort;
    }

    /**
     * 设置应用大小
     */
    public void setSize(int size)
    {
        this.size=size;
    }

    /**
     * 获取应用大小
     */
    public int getSize()
    {
        return size;
    }

    /**
     * 设置应用类型
     */
    public void setAppType(int appType)
    {
        this.appType=appType;
    }

    /**
     * 获取应用类型
     */
    public int getAppType()
    {
        return appType;
    }

    /**
     * 获取应用下载url
     */
    public String getPushUrl()
    {
        // Returns only this address; appUrlSpare and appUrlReserve are separate fields.
        return pushUrl;
    }

    /**
     * 设置应用下载url
     */
    public void setPushUrl(String pushUrl)
    {
        this.pushUrl=pushUrl;
    }

    /**
     * 设置应用名
     */
    public void setAppName(String appName)
    {
        this.appName=appName;
    }

    /**
     * 获取应用名字
     */
    public String getAppName()
    {
        return appName;
    }

    /**
     * 设置应用推送标志
     */
    public void setPushFlag(int pushFlag)
    {
        this.pushFlag=pushFlag;
    }

    /**
     * 获取推送标志
     */
    public int getPushFlag()
    {
        // Returns 0 when never set, since pushFlag is a primitive with no absent state; the same
        // holds for pushType, appType, size and sort.
        return pushFlag;
    }

    /**
     * 设置推送app的类型
     */
    public void setPushApp(String pushApp)
    {
        this.pushApp = pushApp;
    }

    /**
     * 获取推送app的类型
     */
    public String getPushApp()
    {
        return pushApp;
    }

    /**
     * 获取推送类型
     */
    public int getPushType()
    {
        return pushType;
    }

    /**
     * 设置推送类型
     */
    public void setPushType(int pushType)
    {
        this.pushType=pushType;
    }

    /**
     * 注入包名
     */
    public void setAppPackage(String appPackage)
    {
        this.appPackage=appPackage;
    }

    public String getAppPackage()
    {
        return appPackage;
    }

    /**
     * 设置APID
     */
    public void setApid(String apid)
    {
        this.apid=apid;
    }

    public String getApid()
    {
        return apid;
    }

    /**
     * 设置应用md5值
     */
    public void setAppMd5(String appMd5)
    {
        this.appMd5=appMd5;
    }

    /**
     *  获取应用md5值
     */
    public String getAppMd5()
    {
        return appMd5;
    }

    /**
     * 设置应用启动时间
     */
    public void setOpenDate(String openDate)
    {
        // Stores the raw string as given; its format is not parsed or checked here, and openTime
        // is not updated.
        this.openDate=openDate;
    }

    /**
     * 获取应用启动时间
     */
    public String getOpenDate()
    {
        return openDate;
    }

    /**
     * 注入应用关闭时间
     */
    public void setCloseDate(String closeDate)
    {
        this.closeDate=closeDate;
    }

    /**
     * 获取应用关闭时间
     */
    public String getCloseDate()
    {
        return closeDate;
    }

    /**
     * 设置持续时间（秒）
     */
    public void setDurationSeconds(int durationSeconds)
    {
        this.durationSeconds=durationSeconds;
    }

    /**
     * 获取持续时间（毫秒）
     */
    public int getDurationMillis()
    {
        // Converts with int arithmetic, so 30 seconds gives 30000, and any value above 2147483
        // seconds overflows and wraps around, possibly to a negative value. No getter returns the
        // seconds themselves.
        return  durationSeconds*1000;
    }

    /**
     * appIcon and the fields that follow have only setters; read them through the public fields.
     */
    public String appIcon;

    public void setAppIcon(String appIcon)
    {
        this.appIcon = appIcon;
    }

    /**
     * Separate from durationSeconds; nothing here relates the two.
     */
    public int showTime;

    public void setShowTime(int showTime)
    {
        this.showTime = showTime;
    }

    /**
     * appUrlSpare and appUrlReserve sit alongside pushUrl; this class does not choose between
     * them.
     */
    public String appUrlSpare;

    public void setAppUrlSpare(String appUrlSpare)
    {
        this.appUrlSpare = appUrlSpare;
    }

    public String appUrlReserve;

    public void setAppUrlReserve(String appUrlReserve)
    {
        this.appUrlReserve = appUrlReserve;
    }

    /**
     * appVcode and appVname are strings; nothing here compares them.
     */
    public String appVcode;

    public void setAppVcode(String appVcode)
    {
        this.appVcode = appVcode;
    }

    public String appVname;

    public void setAppVname(String appVname)
    {
        this.appVname = appVname;
    }

    /**
     * A plain int that defaults to 0; no logic in this class reads it.
     */
    public int ration;

    public void setRation(int ration)
    {
        this.ration = ration;
    }
}
