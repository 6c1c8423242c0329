/*
 * Parses a list of ids to delete and an optional suspicious flag from one body. When "deleteids"
 * is absent, deleteIds is left as before, which is null on a fresh instance.
 */
package app.ad.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtils;

public class SuspiciousDeleteResponse extends BaseHttpResponse {
    public Long[] deleteIds;
    public Integer suspicious;

    public Integer getSuspicious() {
        return suspicious;
    }

    public void setSuspicious(Integer suspicious) {
        this.suspicious = suspicious;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        JSONArray deleteIdsArr = JsonUtils.optJsonArray(jsonObject, "deleteids");
        if (null != deleteIdsArr) {
            int length = deleteIdsArr.length();
            deleteIds = new Long[length];
            for (int index = 0; index < length; index++) {
                // Elements that cannot be read as a long become -1 instead of failing, so [7, "x"]
                // yields {7, -1}.
                Long deleteId = deleteIdsArr.optLong(index, -1);
                deleteIds[index] = deleteId;
            }
        }
        suspicious = JsonUtils.optInt(jsonObject, "isSuspicious");
    }

    public Long[] getDeleteIds() {
        return deleteIds;
    }

    // falls back to the given value when the flag is absent
    public boolean isSuspicious(boolean value) {
        // Only 1 counts as suspicious; 0 or any other stored number gives false.
        return null != suspicious ? suspicious == 1 : value;
    }

    public void setDeleteIds(Long[] deleteIds) {
        this.deleteIds = deleteIds;
    }

    public void markHandled() {
    }
}
