/*
 * Fetches app details, comment pages and review scores from the market's HTTP endpoints, and keeps
 * per-app impression counts in a local table. Each public method returns an RxJava Observable. The
 * network calls build a request through the injected RequestFactory, compose
 * RxSchedulers.networkTransformer() and map the response envelope to its payload. The impression
 * methods start from Observable.just, pass through dbTransformer() and then read or write rows
 * through the injected DownloadDao. Both appreview calls sign the request with an MD5 of the
 * device dbid joined to SIGN_SUFFIX and also send the dbid itself as devid.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.application.device.DeviceInfo;
import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.dal.channel.Md5Utils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.UserHelper;
import com.dalsaria.leard.market.provider.dal.channel.collection.CollectionHelper;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.db.dao.api.DownloadDao;
import com.dalsaria.leard.market.provider.dal.db.model.ImpressionApp;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailCommentsResponse;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailsEvaluateEntity;
import com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app.AppDetailResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app.AppDetailScoreResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class AppDetailInteractor extends BaseInteractor implements com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor {

  /**
   * Appended to the device dbid before MD5 hashing to form the mddkey parameter of both appreview
   * calls; changing it changes every signature sent.
   */
  private static final String SIGN_SUFFIX = "SIGN_SUFFIX_PLACEHOLDER";

  /**
   * Filled by the data component in the constructor; every network method here builds its request
   * from it.
   */
  @Inject RequestFactory httpClient;
  /**
   * Used here only for ImpressionApp rows of one app, through findByAppId and update.
   */
  @Inject DownloadDao impressionDao;

  public AppDetailInteractor() {
    // The fields are filled here, so any method called on an instance whose injection did not run
    // meets null collaborators.
    getDataComponent().inject(this);
  }

  /**
   * Issues a GET with the appid parameter and emits only the root of the AppDetailResponse. If the
   * root is null, RxJava 2's map turns it into a NullPointerException delivered as onError.
   */
  @Override public Observable<AppDetailRoot> getAppDetail(int appId, String appIcon) {
    return httpClient.createRequest(UrlBuilder.resolveUrl("/b1/app/getappdetail/"))
        .get()
        .addParameter("appid", appId)
        .execute(AppDetailResponse.class)
        .compose(RxSchedulers.networkTransformer())
        .map(AppDetailResponse::getRoot);
  }

  private Observable<AppDetailRoot> buildAppDetailWithIcon(String appIcon) {
    return Observable.just(appIcon == null ? "" : appIcon).compose(RxSchedulers.parseTransformer())
        .map(new Function<String, AppDetailRoot>() {
          @Override public AppDetailRoot apply(String s) throws Exception {
            AppDetailRoot appDetailRoot =
                GsonProvider.getTypeAdaptedGson().fromJson(mockAppDetailJson(), AppDetailResponse.class)
                    .getRoot();
            AppDetailHeader appDetailHeader = (AppDetailHeader) appDetailRoot.getDetailFeedList()
                .get(0)
                .getItemList()
                .get(0);
            appDetailHeader.setAppIcon(s);
            return appDetailRoot;
          }
        });
  }

  /**
   * Requests comments for topicId, sent as appid with pagesize 10, and emits the data object after
   * trimming and date formatting. When the response has no data the lambda returns null, which
   * RxJava 2 delivers as an onError NullPointerException.
   */
  @Override public Observable<AppDetailEvaluateDetailsComb> getEvaluateDetails(String topicId) {
    return httpClient.createRequest(UrlBuilder.resolveUrl("/b1/app/commentlist"))
        .get()
        .addParameter("appid", topicId)
        .addParameter("pagesize", 10)
        .execute(AppDetailCommentsResponse.class)
        .compose(RxSchedulers.networkTransformer())
        .compose(RxSchedulers.listTransformer())
        .map(appDetailCommentsResponse -> {
          // With no data there is nothing to stamp or format, and the null falls through to the
          // return.
          if (appDetailCommentsResponse.getData() != null) {
            appDetailCommentsResponse.getData().setTopicId(topicId);
            List<AppDetailEvaluateDetails> comments =
                appDetailCommentsResponse.getData().getComments();
            if (comments != null) {
              // Caps the list at the requested page size: for example, 12 comments become the
              // first 10, indices 0 to 9. subList is a view backed by the original list, so that
              // list must not be structurally changed afterwards.
              if (appDetailCommentsResponse.getData().getComments().size() > 10) {
                appDetailCommentsResponse.getData()
                    .setComments(comments.subList(0, 10));
              }
              // One formatter is created per emission and shared by the loop, using the device's
              // default locale. SimpleDateFormat is not thread-safe, so moving it to a shared
              // static would need synchronisation.
              SimpleDateFormat simpleDateFormat =
                  new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
              // The 1000L literal makes the product a long: 90 seconds becomes 90000 ms, and large
              // second counts do not overflow int arithmetic.
              ListUtils.forEach(appDetailCommentsResponse.getData().getComments(),
                  appDetailEvaluateDetails -> {
                    // create_time is in seconds, as AppCommentInteractor reads it.
                    appDetailEvaluateDetails.setEvaluateDate(simpleDateFormat.format(
                        new Date(appDetailEvaluateDetails.getCreate_time() * 1000L)));
                  });
            }
          }
          return appDetailCommentsResponse.getData();
        });
  }

  /**
   * Queries appreview in "search" status for appId and version. It sends score 0 and tagid "1" as
   * fixed values, plus the signed device id, package name and current user id. The response passes
   * through ensureBizSucceed before the info payload is emitted.
   */
  @Override
  public Observable<AppDetailsEvaluateEntity> getEvaluates(int appId, int version, String packageName) {
    // Read once, so the mddkey signature and the devid parameter come from the same value.
    String dbid = DeviceInfo.getInstance().getDbid();

    return httpClient.createRequest(UrlBuilder.resolveUrl("/v1/app/appreview"))
        .post()
        .addParameter("score", 0)
        .addParameter("tagid", "1")
        .addParameter("appid", appId)
        .addParameter("version", version)
        .addParameter("status", "search")
        .addParameter("mddkey", Md5Utils.md5(dbid + SIGN_SUFFIX))
        .addParameter("devid", dbid)
        .addParameter("packname", packageName)
        .addParameter("uid", UserHelper.getCurrentUserId())
        .execute(AppDetailScoreResponse.class)
        .compose(RxSchedulers.networkTransformer())
        .compose(ensureBizSucceed())
        .map(AppDetailScoreResponse::getInfo);
  }

  @Override
  public Observable<Boolean> submitEvaluate(long appId, int version, String tagId, int score,
      String packageName) {
    // Posts a score with status "add". Unlike getEvaluates it does not compose ensureBizSucceed.
    // It emits true only when info.status is 1, and false for any other value. A null info makes
    // the map throw, which reaches the subscriber as onError.
    String dbid = DeviceInfo.getInstance().getDbid();

    return httpClient.createRequest(UrlBuilder.resolveUrl("/v1/app/appreview"))
        .post()
        .addParameter("score", score)
        .addParameter("appid", appId)
        .addParameter("tagid", tagId)
        .addParameter("version", version)
        .addParameter("status", "add")
        .addParameter("mddkey", Md5Utils.md5(dbid + SIGN_SUFFIX))
        .addParameter("devid", dbid)
        .addParameter("packname", packageName)
        .addParameter("uid", UserHelper.getCurrentUserId())
        .execute(AppDetailScoreResponse.class)
        .compose(RxSchedulers.networkTransformer())
        .map(appDetailScoreResponse -> appDetailScoreResponse.getInfo().getStatus() == 1);
  }

  /**
   * The just value only triggers the chain and is ignored by the map; the update itself runs after
   * dbTransformer.
   */
  @Override public Observable<Boolean> updateLocalImpressions(int appId, String impressionId) {
    return Observable.just("requestSaveLocalScoreEvaluate").compose(RxSchedulers.dbTransformer())
        .map(o -> updateImpressions(appId, impressionId));
  }

  // 更新本地缓存的点赞数据
  private boolean updateImpressions(int appid, String impressionsId) {
    // Returns false for an empty id string or for any exception while splitting or loading. A
    // failing update of one row is swallowed and does not change the result.
    try {
      if (StringUtils.isEmpty(impressionsId)) return false;
      // impressionId is comma-separated: "3,7" yields ids 3 and 7, and each matching local row
      // gets both counters raised by one. An id repeated in the list is applied once per
      // occurrence.
      String[] ids = impressionsId.split(",");
      List<ImpressionApp> appImpressionList = impressionDao.findByAppId(appid);
      for (String id : ids) {
        // Compares the text id with the row's impression id converted to String, so " 3" with a
        // leading space does not match 3.
        ImpressionApp entry = CollectionHelper.find(id, appImpressionList,
            (id1, entity) -> StringUtils.equalsSafe(id1, String.valueOf(entity.getImpressionId())));
        // Ids with no local row are skipped, not created.
        if (entry != null) {
          entry.setParticipationCount(entry.getParticipationCount() + 1L);
          entry.setImpressionCount(entry.getImpressionCount() + 1);
          // Rows are saved one by one, so a failure leaves earlier rows saved and the loop goes
          // on.
          try {
            impressionDao.update(entry);
          } catch (Exception ignored) {
          }
        }
      }
      // true even when no id matched or some row updates failed.
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Loads the impression rows for appId and collects their impression ids into a HashSet, so
   * duplicates collapse and order is lost. An app with no rows gives an empty set.
   */
  @Override public Observable<Set<Integer>> getImpressionIds(int appId) {
    return Observable.just("").compose(RxSchedulers.dbTransformer()).map(o -> impressionDao.findByAppId(appId)).map(impressionApps -> {
      Set<Integer> results = new HashSet<>();
      ListUtils.forEach(impressionApps, impressionApp -> {
        results.add(impressionApp.getImpressionId());
      });
      return results;
    });
  }

  private String mockAppDetailJson() {
    return "{\n"
        + "\t\"data\": {\n"
        + "\t\t\"list\": [{\n"
        + "\t\t\t\"type\": 1,\n"
        + "\t\t\t\"items\": [{\n"
        + "\n"
        + "\t\t\t}]\n"
        + "\t\t}]\n"
        + "\t}\n"
        + "}";
  }

  private String mockAppScoreJson() {
    return "{\n"
        + "    \"info\": {\n"
        + "        \"mtime\": 1504527550,\n"
        + "        \"uid\": 2222,\n"
        + "        \"appid\": 1220,\n"
        + "        \"score\": 9,\n"
        + "        \"packagename\": \"com.example.store\",\n"
        + "        \"devid\": \"00000000000000000000000000000000\",\n"
        + "        \"version\": \"22\"\n"
        + "    },\n"
        + "    \"status\": 0,\n"
        + "    \"code\": 0,\n"
        + "    \"message\": \"success\"\n"
        + "}";
  }

  private String mockAppScoreJsonAlt() {
    return "{\n"
        + "    \"info\": {\n"
        + "        \"mtime\": 1504527550,\n"
        + "        \"uid\": 2222,\n"
        + "        \"appid\": 1220,\n"
        + "        \"score\": 9,\n"
        + "        \"packagename\": \"com.example.store\",\n"
        + "        \"devid\": \"00000000000000000000000000000000\",\n"
        + "        \"version\": \"22\"\n"
        + "    },\n"
        + "    \"status\": 0,\n"
        + "    \"code\": 0,\n"
        + "    \"message\": \"success\"\n"
        + "}";
  }
}
