/*
 * Maps app icon records (AppInfo) to rows of the app_icon table. Inserts stamp from_package_name
 * with the package name from the DalsariaAdManager singleton, not from the record, and updates
 * change only the icon url and md5, so a stored row keeps the package name it got on insert.
 */
package adsdk.data.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import ad.model.AppInfo;
import adsdk.data.cursor.CursorMapper;
import adsdk.data.dao.BaseDao;
import adsdk.data.dao.VolatileDao;

/**
 * 应用图标表
 */
public class AppIconTable extends BaseDao<AppInfo> implements VolatileDao {

    @Override
    public AppInfo fromCursor(Cursor cursor) {
        // Column names read by CursorMapper.toAppIconInfo must match the ones written below.
        return CursorMapper.toAppIconInfo(cursor);
    }

    @Override
    @Nullable
    public ContentValues toContentValues(AppInfo obj) {
        ContentValues values = new ContentValues();
        values.put("from_package_name", obj.getFromPackageName());
        return values;
    }

    @Override
    @NonNull
    public ContentValues toUpdateValues(AppInfo recordItem) {
        ContentValues recordItemContentValues = new ContentValues();
        recordItemContentValues.put("app_icon_url", recordItem.getIconUrl());
        recordItemContentValues.put("app_icon_md5", recordItem.getIconMd5());
        return recordItemContentValues;
    }

    @Override
    @NonNull
    public ContentValues toInsertValues(AppInfo recordItem) {
        ContentValues recordItemContentValues = new ContentValues();
        recordItemContentValues.put("app_icon_url", recordItem.getIconUrl());
        recordItemContentValues.put("app_icon_md5", recordItem.getIconMd5());
        // Any from-package name already set on recordItem is ignored on insert.
        recordItemContentValues.put("from_package_name", DalsariaAdManager.getInstance().getPackageName());


        return recordItemContentValues;
    }

    @Override
    @NonNull
    public String getTableName() {
        return "app_icon";
    }

}
