/*
 * Maps the "materials" object of a body onto one AppMaterial and stores it through setAppMaterial.
 * When the body or that object is missing, appMaterial is left untouched, which is null on a fresh
 * instance.
 */
package app.ad.parse;

import org.json.JSONObject;

import ad.model.AppMaterial;

public class MaterialResponse extends BaseHttpResponse {

    public AppMaterial appMaterial;

    public AppMaterial getAppMaterial() {
        return appMaterial;
    }

    public void setAppMaterial(AppMaterial appMaterial) {
        this.appMaterial = appMaterial;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null){
            JSONObject materialJson = jsonObject.optJSONObject("materials");
            if(materialJson != null){
                // This local shadows the field and reaches it only through the setter call at the
                // end, after every value has been copied.
                AppMaterial appMaterial = new AppMaterial();
                // The org.json opt getters do not throw here: missing or mistyped keys give the
                // library's default values instead of null.
                appMaterial.setAppIcon(materialJson.optString("app_icon"));
                appMaterial.setSize(materialJson.optInt("app_length"));
                appMaterial.setShowTime(materialJson.optInt("show_time"));
                appMaterial.setPushUrl(materialJson.optString("app_url"));
                appMaterial.setAppPackage(materialJson.optString("app_package"));
                appMaterial.setAppUrlSpare(materialJson.optString("app_url_spare"));
                appMaterial.setPushType(materialJson.optInt("push_type"));
                appMaterial.setAppVcode(materialJson.optString("app_vcode"));
                appMaterial.setAppName(materialJson.optString("app_name"));
                appMaterial.setAppMd5(materialJson.optString("app_md5"));
                // Several keys differ from the setter names: "showseconds" feeds DurationSeconds,
                // "app_url" feeds PushUrl, and "closedate" and "opendate" feed the close and open
                // times.
                appMaterial.setDurationSeconds(materialJson.optInt("showseconds"));
                appMaterial.setRation(materialJson.optInt("ration"));
                appMaterial.setAppUrlReserve(materialJson.optString("app_url_reserve"));
                appMaterial.setAppVname(materialJson.optString("app_vname"));
                appMaterial.setApid(materialJson.optString("apid"));
                appMaterial.setPushContent(materialJson.optString("push_content"));
                appMaterial.setCloseTime(materialJson.optLong("closedate"));
                appMaterial.setOpenTime(materialJson.optLong("opendate"));
                this.setAppMaterial(appMaterial);
            }
        }
    }
}
