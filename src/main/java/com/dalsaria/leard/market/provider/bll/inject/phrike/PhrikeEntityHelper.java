/*
 * Static helpers that look up a stored download entity by task id and version code, or build a new
 * PhrikeAppEntity when none is usable. getOrCreateEntity calls findValidEntity first and falls
 * back to createEntity. createEntity passes a null appVersionName on to createEntityFull, which
 * turns the id into a string.
 */
package com.dalsaria.leard.market.provider.bll.inject.phrike;

import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.xlog.Log;

public class PhrikeEntityHelper {

    /**
     * Returns the stored entity when its version is at least taskVersionCode, otherwise a new
     * entity that is not yet stored. For example, id 7 stored at version 2 with taskVersionCode 3
     * is deleted and replaced. taskVersionCode must be non-null because it is unboxed to int.
     */
    public static PhrikeAppEntity getOrCreateEntity(PhrikeRepositoryImpl taskRepository,Integer idTask, String urlTask, String saveDirTask, String fileMd5Task, Long fileTotalLengthTask, String pkgName, String appIconPath, Integer taskVersionCode) {
        PhrikeAppEntity phrikeAppEntity = findValidEntity(taskRepository, String.valueOf(idTask), taskVersionCode);
        if (phrikeAppEntity == null) {
            return createEntity(idTask, urlTask, saveDirTask, fileMd5Task, fileTotalLengthTask, pkgName, appIconPath, taskVersionCode);
        }
        return phrikeAppEntity;
    }

    // A stored entity older than the requested version code is dropped via removeById and treated as missing.
    public static PhrikeAppEntity findValidEntity(PhrikeRepositoryImpl taskRepository, String id, int versionCode) {
        try {
            PhrikeAppEntity phrikeAppEntity = taskRepository.findEntityById(id);
            if (null == phrikeAppEntity) {
                return null;
            }
            if (phrikeAppEntity.getVersionCode() < versionCode) {
                taskRepository.removeById(id);
                return null;
            }
            return phrikeAppEntity;
        } catch (DownloadException e) {
            Log.d(PhrikeEntityHelper.class.getSimpleName(), e);
        }
        return null;
    }

    public static PhrikeAppEntity createEntity(Integer idTask, String urlTask, String saveDirTask, String fileMd5Task, Long fileTotalLengthTask, String pkgName, String appIconPath, Integer taskVersionCode) {
        return createEntityFull(idTask, urlTask, saveDirTask, fileMd5Task, fileTotalLengthTask, pkgName, null, appIconPath, taskVersionCode);
    }

    public static PhrikeAppEntity createEntityFull(Integer idTask, String urlTask, String saveDirTask, String fileMd5Task, Long fileTotalLengthTask, String pkgName, String appVersionName, String appIconPath, Integer taskVersionCode) {
        // idTask is stored in its string form, the same key findValidEntity looks up; a null
        // idTask becomes "null".
        return new PhrikeAppEntity(String.valueOf(idTask), urlTask, saveDirTask, fileMd5Task, fileTotalLengthTask, pkgName, appVersionName, appIconPath, taskVersionCode);
    }


}
