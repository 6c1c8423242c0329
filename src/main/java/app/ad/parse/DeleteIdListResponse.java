/*
 * Collects the numeric ids of the "deleteids" array into a list. The list is replaced on each
 * parse and is empty, never null, when the array is missing or empty.
 */
package app.ad.parse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteIdListResponse extends BaseHttpResponse {
    public List<Long> deleteIds;

    public List<Long> getDeleteIds() {
        return deleteIds;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        deleteIds = new ArrayList<>();
        JSONArray jsonArr = jsonObject.optJSONArray("deleteids");
        if (jsonArr != null && jsonArr.length() > 0) {
            for (int i = 0; jsonArr.length() > i; i++) {
                // getLong throws JSONException for an element that cannot be read as a number, and
                // that exception escapes parseBody.
                deleteIds.add(jsonArr.getLong(i));
            }
        }
    }

    public void setDeleteIds(List<Long> deleteIds) {
        this.deleteIds = deleteIds;
    }
}
