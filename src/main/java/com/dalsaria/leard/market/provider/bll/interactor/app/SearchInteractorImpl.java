/*
 * Fetches search recommendations and search results over HTTP, then reshapes their app and video
 * rows before returning them to the caller as RxJava Observables. Both request methods build a GET
 * request through the injected RequestFactory, parse the body into a response class, and walk the
 * resulting feed list. For some feed types they reorder app items by their install state on this
 * device and cut each list down to DISPLAY_COUNT entries. The constructor fills httpClient, so
 * every request depends on construction having completed. Two private methods return fixed JSON
 * samples shaped like the two responses.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend.SearchRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.search.SearchDetailResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.search.SearchRecommendResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.xlog.XLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements SearchInteractor on top of BaseInteractor, which supplies getDataComponent() and
 * ensureBizSucceed(). Each call builds a fresh Observable and stores no per-request state.
 * Reordering and trimming happen inside map operators, so they run for each emitted response and
 * change the parsed entity objects in place before they reach the subscriber.
 */
public class SearchInteractorImpl extends BaseInteractor implements SearchInteractor {

    /**
     * Upper bound on how many items an app or video row keeps after trimming. Both request methods
     * and limitToFour read it, so changing it changes every cut. The two methods use different
     * comparisons against it: getSearchRecommend tests >= and search tests >.
     */
    private static final int DISPLAY_COUNT = 4;

    /**
     * Filled in by getDataComponent().inject(this) in the constructor, not assigned anywhere else
     * in this class. It is the only source of HTTP requests here, so calling either request method
     * before injection would hit a null field.
     */
    @Inject
    RequestFactory httpClient;

    /**
     * Runs the data component's inject on this instance before anything else can touch httpClient.
     * A subclass or a refactor that skips this constructor would leave the field null.
     */
    public SearchInteractorImpl() {
        //初始化数据组件
        getDataComponent().inject(this);
    }

    /**
     * Requests the recommendation payload for a filter id and returns one SearchRecommend in which
     * each SEARCH_APP feed holding at least four apps is sorted by install status and cut to the
     * first four. Other feed types pass through unchanged. The scheduler transformer is applied
     * last, after both map steps.
     */
    @Override
    public Observable<SearchRecommend> getSearchRecommend(String filterId) {

        // The chain is GET /b1/search/recommend/ with fid set to filterId, parsed as
        // SearchRecommendResponse, then unwrapped by getSearchRecommend. RxJava 2 rejects a null
        // from map, so a null SearchRecommend would reach the subscriber through onError, not as
        // an empty stream.
        return httpClient.createRequest(UrlBuilder.resolveUrl("/b1/search/recommend/"))
                .get()
                .addParameter("fid", filterId)
                .observable(SearchRecommendResponse.class)
                .map(SearchRecommendResponse::getSearchRecommend)
                .map(searchRecommend -> {
                    // The feed list is walked in place, and each matching SearchFeed gets its item
                    // list replaced. The same searchRecommend object is returned afterwards, so
                    // the subscriber sees the changed feeds.
                    List<SearchFeed> searchFeedList = searchRecommend.getSearchFeedList();
                    // A feed list with no entries skips the loop and the object is returned
                    // untouched. A null list would throw inside map and surface as onError.
                    for (SearchFeed searchFeed : searchFeedList) {
                        // Logs the raw type of every feed before it is checked, so the log shows
                        // each type seen, whether or not it matched.
                        XLog.log("SearchInteractorImpl", "searchFeed.getType():"+searchFeed.getType());
                        // getType takes UNKNOWN's code as its argument, and the result is compared
                        // by == against the SEARCH_APP code. Only feeds whose type equals that
                        // code go on to be sorted and trimmed.
                        if (searchFeed.getType(
                                SearchFeedItemType.UNKNOWN.getCode()) == SearchFeedItemType.SEARCH_APP.getCode()) {
                            // Second log entry, written only for feeds that matched SEARCH_APP.
                            // Comparing the two entries shows which feeds went on to be reordered.
                            XLog.log("SearchInteractorImpl", "searchFeed.getType()2:"+searchFeed.getType());
                            // Used as a raw List, so the comparator below has to cast each
                            // element. Every item in a SEARCH_APP feed must be a
                            // SearchBaseItemApp, or the cast throws ClassCastException, which map
                            // turns into onError.
                            List appList = searchFeed.getFeedItemList();
                            // A list of exactly four is still sorted, so it can come back in a
                            // different order with the same length. With three or fewer items the
                            // list is left in server order and is not cut.
                            if (appList.size() >= DISPLAY_COUNT) {
                                // Collections.sort is stable, so apps with the same status keep
                                // their server order. For example, status ordinals [2, 0, 1, 0]
                                // for apps A, B, C, D sort to B, D, C, A.
                                Collections.sort(appList, (left, right) -> {
                                    // The casts rely on the item type checked above. Both sides go
                                    // through the same status lookup so the comparison stays
                                    // consistent.
                                    SearchBaseItemApp leftApp = (SearchBaseItemApp) left;
                                    SearchBaseItemApp rightApp = (SearchBaseItemApp) right;
                                    // The lower ordinal of AppInstallChecker.getAppStatus sorts
                                    // first, so the enum's declaration order decides which status
                                    // leads the row. Enum ordinals are small non-negative ints, so
                                    // the subtraction cannot overflow. Reordering that enum would
                                    // change the display order here.
                                    return AppInstallChecker.getAppStatus(leftApp.getPackName(), leftApp.getCode()).ordinal() - AppInstallChecker.getAppStatus(rightApp.getPackName(), rightApp.getCode()).ordinal();
                                });
                                // Keeps the first four items after sorting. subList returns a view
                                // backed by appList, so the feed now holds a window onto that list
                                // rather than an independent copy.
                                searchFeed.setFeedItemList(appList.subList(0, DISPLAY_COUNT));
                            }
                        }
                    }
                    // Returns the same object that came in, now with trimmed app feeds, for the
                    // scheduler transformer that follows.
                    return searchRecommend;
                }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Builds a new ArrayList holding at most the first DISPLAY_COUNT elements of target, in their
     * original order. An empty target gives an empty list, and a null target throws
     * NullPointerException at the for-each. Unlike subList, the result does not share storage with
     * target.
     */
    private <T> List<T> limitToFour(List<T> target) {
        // A fresh list, so later changes to either list never show up in the other.
        List<T> result = new ArrayList<T>();
        for (T value : target) {
            // The size check runs before each add, so the loop stops as soon as four elements have
            // been copied. For a seven-element input, elements 0 to 3 are kept and the loop breaks
            // on the fifth.
            if (result.size() >= DISPLAY_COUNT)
                break;
            result.add(value);
        }
        return result;
    }

    /**
     * Runs a keyword search for one page and filter id, and emits a SearchRoot only if the
     * response passes the business check, carries a root, and has a non-empty feed list. Otherwise
     * the Observable completes without emitting. Matching RECOMMEND_APP rows are reordered to put
     * installed apps first and cut to four. RECOMMEND_VIDEO rows are only cut.
     */
    @Override
    public Observable<SearchRoot> search(String value, String filterId, int page) {

        // Sends GET /b1/search/detail/ with keyword, fid and page. Unlike getSearchRecommend, the
        // scheduler transformer here is composed before ensureBizSucceed and before the filters
        // and maps. Every operator after it therefore runs on whatever scheduler that transformer
        // selects.
        return httpClient.createRequest(UrlBuilder.resolveUrl("/b1/search/detail/"))
                .get()
                .addParameter("keyword", value)
                .addParameter("fid", filterId)
                .addParameter("page", page)
                .observable(SearchDetailResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .compose(ensureBizSucceed())
                .filter((SearchDetailResponse searchDetailResponse) -> {
                    // Filters instead of mapping straight to getSearchRoot, because RxJava 2
                    // forbids null emissions. A response with no root is dropped, and the stream
                    // just completes with no item and no error.
                    return searchDetailResponse.getSearchRoot() != null;
                })
                .map(SearchDetailResponse::getSearchRoot)
                .filter((SearchRoot searchRoot) -> {
                    // A root whose feed list is empty is also dropped. That way the loop below
                    // only runs for roots that have feeds, and subscribers never get an empty
                    // result to render.
                    return !ListUtils.isEmpty(searchRoot.getSearchFeedList());
                })
                .map((SearchRoot searchRoom) -> {
                    // The parameter is named searchRoom but holds the SearchRoot passed on by the
                    // filter above. Its feeds are changed in place and the same object is
                    // returned.
                    List<SearchFeed> list = searchRoom.getSearchFeedList();
                    // Each feed is checked against the two types in turn. Feeds of any other type
                    // pass through with their items untouched.
                    for (SearchFeed searchFeed : list) {
                        // As in getSearchRecommend, getType gets UNKNOWN's code and the result is
                        // compared by == against a type code. Here the code is RECOMMEND_APP, not
                        // SEARCH_APP, so the two methods reshape different rows.
                        if (searchFeed.getType(
                                SearchFeedItemType.UNKNOWN.getCode()) == SearchFeedItemType.RECOMMEND_APP.getCode()) {
                            // Raw List again, so every item in a RECOMMEND_APP feed must be a
                            // SearchBaseItemApp for the comparator's casts to succeed.
                            List searchFeedApps = searchFeed.getFeedItemList();
                            // Only lists longer than four are sorted and cut. A row of exactly
                            // four keeps its server order here, while getSearchRecommend would
                            // sort it.
                            if (searchFeedApps.size() > DISPLAY_COUNT) {
                                // installed apps are moved to the front
                                Collections.sort(searchFeedApps, (left, right) -> {
                                    // Each side counts as installed only if both checks pass. &&
                                    // short-circuits, so isInstalledWithVersion runs only for
                                    // packages that isInstalled reports present.
                                    SearchBaseItemApp leftApp = (SearchBaseItemApp) left;
                                    // The version check passes getCode() along with the package
                                    // name, so an app that is present but fails that check sorts
                                    // with the uninstalled ones.
                                    boolean leftInstalled = AppInstallChecker.isInstalled(leftApp.getPackName()) && AppInstallChecker.isInstalledWithVersion(leftApp.getPackName(), leftApp.getCode());
                                    SearchBaseItemApp rightApp = (SearchBaseItemApp) right;
                                    boolean rightInstalled = AppInstallChecker.isInstalled(rightApp.getPackName()) && AppInstallChecker.isInstalledWithVersion(rightApp.getPackName(), rightApp.getCode());
                                    // Returns 1 only when the right app is installed and the left
                                    // one is not, which places the right one earlier; -1 when only
                                    // the left one is installed, and 0 otherwise. The comment above
                                    // reflects this intent, and equal apps keep the server order.
                                    return rightInstalled && !leftInstalled ? 1 : (leftInstalled && !rightInstalled ? -1 : 0);
                                });
                                // For six apps where only the third and fifth are installed, the
                                // stable sort gives third, fifth, first, second, fourth, sixth,
                                // and this cut keeps the first four of those. The feed then holds
                                // a subList view of searchFeedApps.
                                searchFeed.setFeedItemList(searchFeedApps.subList(0,DISPLAY_COUNT));
                            }
                        } else if (searchFeed.getType(
                                SearchFeedItemType.UNKNOWN.getCode()) == SearchFeedItemType.RECOMMEND_VIDEO.getCode()) {
                            // Typed as List<SearchFeedItem>, so video items need no cast. They are
                            // never reordered, only cut to length.
                            List<SearchFeedItem> searchFeedVideo= searchFeed.getFeedItemList();
                            // Guards the size check through ListUtils.isEmpty, so an empty video
                            // row is left alone.
                            if (!ListUtils.isEmpty(searchFeedVideo)){
                                // Only rows longer than four are cut, so a row of four or fewer is
                                // returned exactly as the server sent it.
                                if(searchFeedVideo.size() > DISPLAY_COUNT){
                                    // Keeps the first four videos in server order, as a subList
                                    // view backed by the original list.
                                    searchFeed.setFeedItemList(searchFeedVideo.subList(0,DISPLAY_COUNT));
                                }
                            }
                        }
                    }
                    // Returns the root whose app and video rows were trimmed above. It is the
                    // single item this Observable emits.
                    return searchRoom;
                });
    }

    /**
     * Returns a fixed JSON text shaped like the search-detail response: a top-level code and
     * message, and under data a filter array of id, name, num and selected entries, plus a list
     * array of sections. Each section pairs a numeric type with an items array, and item fields
     * differ by section: a title only, a name only, app fields such as packname, code and version,
     * or video fields with extra, pic and jumpConfig.
     */
    private String searchDetailMockJson(){
        // Quotes and slashes are escaped so the text is valid JSON once Java unescapes the
        // literal. One section has an empty items array, which search() leaves as is, since both
        // trimming branches need more than four items. The app sections each hold exactly four
        // entries, so the app branch in search() would not reorder them.
        return "{\n" +
                "  \"data\": {\n" +
                "    \"filter\": [\n" +
                "      {\n" +
                "        \"id\": 0,\n" +
                "        \"name\": \"影视\",\n" +
                "        \"num\": 24,\n" +
                "        \"selected\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": 1,\n" +
                "        \"name\": \"应用\",\n" +
                "        \"num\": 6,\n" +
                "        \"selected\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": 2,\n" +
                "        \"name\": \"电影\",\n" +
                "        \"num\": 12,\n" +
                "        \"selected\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": 3,\n" +
                "        \"name\": \"电视剧\",\n" +
                "        \"num\": 6,\n" +
                "        \"selected\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": 4,\n" +
                "        \"name\": \"综艺\",\n" +
                "        \"num\": 0,\n" +
                "        \"selected\": 1\n" +
                "      }\n" +
                "    ],\n" +
                "    \"list\": [\n" +
                "      {\n" +
                "        \"type\": 0,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"title\": \"导演和演员\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 6,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"name\": \"李明\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"威尔逊.欧阳娜娜\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"wangfang\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"liming\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"欧文·威尔逊\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"欧阳娜娜\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"欧阳娜娜\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"name\": \"欧阳娜娜\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 0,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"title\": \"共搜索到999+个应用结果\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 2,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门1\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 9,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门2\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 10,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门3\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 5,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门4\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 8,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 0,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"title\": \"共搜索到999+个影片结果\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 1,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 5,\n" +
                "        \"items\": [\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 0,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"title\": \"为你推荐应用\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 4,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门1\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 9,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门2\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 10,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门3\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 5,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"appType\": 3,\n" +
                "            \"bottomType\": \"1\",\n" +
                "            \"code\": 0,\n" +
                "            \"downloads\": \"5万+\",\n" +
                "            \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "            \"id\": 170,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"唐门4\",\n" +
                "            \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "            \"remark\": null,\n" +
                "            \"score\": 8,\n" +
                "            \"version\": \"1.0.22\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 0,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"title\": \"为你推荐影片\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": 3,\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"extra\": {\n" +
                "              \"drm\": \"\",\n" +
                "              \"score\": 8.3,\n" +
                "              \"tag\": \"\"\n" +
                "            },\n" +
                "            \"id\": 886693,\n" +
                "            \"jumpConfig\": {\n" +
                "              \"link\": \"\",\n" +
                "              \"param\": {},\n" +
                "              \"type\": 0\n" +
                "            },\n" +
                "            \"name\": \"光明之书\",\n" +
                "            \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"code\": 0,\n" +
                "  \"message\": \"success\"\n" +
                "}";
    };

    /**
     * Returns a fixed JSON text shaped like the recommendation response: a top-level code and
     * message, and under data an app object and a tv object, each holding items and a title, plus
     * an example string. The app object lists ten items and the tv object four.
     */
    private String searchRecommendMockJson(){
        // The app items mix a numeric score with a quoted one, and the last three omit appType,
        // bottomType and downloads. This sample therefore covers both forms for whatever parses
        // it. Ids can repeat across items, so they cannot serve as unique keys in this data.
        return "{\n" +
                "  \"code\": 0,\n" +
                "  \"data\": {\n" +
                "    \"app\": {\n" +
                "      \"items\": [\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140414\\/1-140414132R3R7.png\",\n" +
                "          \"id\": 170,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"唐门\",\n" +
                "          \"packname\": \"org.kylin3d.empireswarTV.ali\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140404\\/1-14040413430I33.png\",\n" +
                "          \"id\": 175,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"宝石迷阵3\",\n" +
                "          \"packname\": \"com.trans.bejeweled3\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/140529\\/1-140529215620A5.png\",\n" +
                "          \"id\": 185,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"边锋双扣\",\n" +
                "          \"packname\": \"com.bf.BFShuangKou\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/allimg\\/140224\\/1-1402240933390-L.png\",\n" +
                "          \"id\": 190,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"无双战士\",\n" +
                "          \"packname\": \"com.glu.ewarriors2.cnpadfull\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/new\\/180420\\/9-1P4201I3542E.png\",\n" +
                "          \"id\": 6281,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"氧气瑜伽\",\n" +
                "          \"packname\": \"com.example.yoga\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/new\\/140924\\/9-14092416250E25.png\",\n" +
                "          \"id\": 1110,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"乐学故事书\",\n" +
                "          \"packname\": \"com.edu.child.ebook\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"appType\": 3,\n" +
                "          \"bottomType\": \"1\",\n" +
                "          \"code\": 0,\n" +
                "          \"downloads\": \"5万+\",\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/new\\/140926\\/9-140926102620T0.png\",\n" +
                "          \"id\": 1115,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"天天炫舞\",\n" +
                "          \"packname\": \"com.You.AUG\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": 6,\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"code\": 0,\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/new\\/140930\\/9-140930101JL38.png\",\n" +
                "          \"id\": 1126,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"云回看\",\n" +
                "          \"packname\": \"com.yuntv.huikan\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": \"7\",\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"code\": 0,\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/new\\/140930\\/9-14093014455E18.png\",\n" +
                "          \"id\": 1135,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"超级救火队\",\n" +
                "          \"packname\": \"com.mediocre.sprinkle\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": \"7\",\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"code\": 0,\n" +
                "          \"icon\": \"http:\\/\\/pic.appstore.example\\/uploads\\/new\\/140930\\/9-140930163612342.png\",\n" +
                "          \"id\": 6281,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"崩溃地带\",\n" +
                "          \"packname\": \"com.rebeltwins.crumblezone\",\n" +
                "          \"remark\": null,\n" +
                "          \"score\": \"7\",\n" +
                "          \"version\": \"1.0.22\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"title\": \"推荐应用\"\n" +
                "    },\n" +
                "    \"example\": \"搜索「大话西游」可输入首字母「DHXY]\",\n" +
                "    \"tv\": {\n" +
                "      \"items\": [\n" +
                "        {\n" +
                "          \"extra\": {\n" +
                "            \"drm\": \"\",\n" +
                "            \"score\": 8.3,\n" +
                "            \"tag\": \"\"\n" +
                "          },\n" +
                "          \"id\": 886693,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"光明之书\",\n" +
                "          \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/7a\\/886693.png!200\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"extra\": {\n" +
                "            \"drm\": \"\",\n" +
                "            \"score\": 8.3,\n" +
                "            \"tag\": \"\"\n" +
                "          },\n" +
                "          \"id\": 804812,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"南极绝恋\",\n" +
                "          \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/fa\\/804812.jpg!200\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"extra\": {\n" +
                "            \"drm\": \"\",\n" +
                "            \"score\": 8.3,\n" +
                "            \"tag\": \"\"\n" +
                "          },\n" +
                "          \"id\": 934356,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"走过迷魂谷\",\n" +
                "          \"pic\": \"http:\\/\\/img.videos.example\\/images\\/20000\\/2b\\/934356.jpg!200\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"extra\": {\n" +
                "            \"drm\": \"\",\n" +
                "            \"score\": 8.3,\n" +
                "            \"tag\": \"\"\n" +
                "          },\n" +
                "          \"id\": 934358,\n" +
                "          \"jumpConfig\": {\n" +
                "            \"link\": \"\",\n" +
                "            \"param\": {},\n" +
                "            \"type\": 0\n" +
                "          },\n" +
                "          \"name\": \"天意\",\n" +
                "          \"pic\": \"http:\\/\\/img.videos.example\\/uploads\\/20180511\\/1526006998_685600599.jpg!200\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"title\": \"推荐影片\"\n" +
                "    }\n" +
                "  },\n" +
                "  \"message\": \"success\"\n" +
                "}";
    }

}
