/*
 * Maps AppMaterial objects to rows of the push_app table, identified by apid, with
 * CursorMapper.toAppRecord reading them back. The date columns here are opendate and closedate,
 * without the underscore used by the advertisement table.
 */
package adsdk.data.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import adsdk.data.dao.BaseDao;
import adsdk.data.dao.PackageDao;
import ad.model.AppMaterial;
import adsdk.data.cursor.CursorMapper;

public class PushAppDao extends BaseDao<AppMaterial> implements PackageDao {

    public static final String TAG = "PushAppDaoImpl";

    @NonNull
    @Override
    public String getTableName() {
        return "push_app";
    }

    @NonNull
    @Override
    public ContentValues toInsertValues(AppMaterial pushApp) {
        ContentValues values = new ContentValues();
        values.put("apid", pushApp.getApid());
        values.put("app_package", pushApp.getAppPackage());
        values.put("app_md5", pushApp.getAppMd5());
        values.put("opendate", pushApp.getOpenDate());
        values.put("closedate", pushApp.getCloseDate());
        return values;
    }

    @NonNull
    @Override
    public ContentValues toUpdateValues(AppMaterial pushApp) {
        ContentValues values = new ContentValues();
        values.put("app_package", pushApp.getAppPackage());
        values.put("app_md5", pushApp.getAppMd5());
        values.put("opendate", pushApp.getOpenDate());
        values.put("closedate", pushApp.getCloseDate());
        return values;
    }

    @Nullable
    @Override
    public ContentValues toContentValues(AppMaterial pushApp) {
        ContentValues values = new ContentValues();
        values.put("apid", pushApp.getApid());
        return values;
    }

    @Override
    public AppMaterial fromCursor(Cursor cursor) {
        return CursorMapper.toAppRecord(cursor);
    }

}
