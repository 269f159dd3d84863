/*
 * Answers the cms plug-in's remote calls from files instead of a server. Most calls go through
 * answer, which builds the file path with read. deliver then takes the next id from one counter
 * shared by the whole instance (1 for the first request, then 2, and so on) and posts either the
 * result or an error to the main looper. Any call routed through answer with a token other than
 * the one requestToken gives ends in a "401" error instead; release does nothing, so that token
 * stays valid. The overload of registerCallback that takes no token passes 0, so it always gets
 * "401". queryByParams filters and pages one stored list itself, and falls back to answer only
 * when that list is missing or the token is wrong.
 */
package standin;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrofen.plugin.cms.CmsCallback;
import com.renrofen.plugin.cms.CmsRemote;
import com.renrofen.plugin.cms.bean.CornerItem;
import com.renrofen.plugin.cms.bean.SearchCondition;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the cms plug-in's service ("cmsRemote" of plug-in "cms"). It answers from a content
 * folder of JSON files: the system property {@value #CONTENT_PROPERTY}, by default
 * {@value #DEFAULT_CONTENT}. A request's answer is the file {@code <method>/<key>/.../<key>.json},
 * one folder level per string argument (an empty one is "_", a list or map its items joined by
 * ",", and any character but letters, digits, '.', '_' and '-' becomes '_'), delivered on the main looper; no such file is an onCmsError with code "404". Requests need
 * the token that requestToken gives.
 */
public class CmsService extends CmsRemote.Stub {
    public static final String CONTENT_PROPERTY = "cms.content";
    public static final String DEFAULT_CONTENT = "stubs/content/cms";
    private static final long TOKEN = 1L;
    public static final String AUTH_REFUSED = "10003";
    private static final List<String> NOT_FIELDS =
            Arrays.asList("page", "size", "searchType", "sortType", "sortName", "isLight");

    private final Handler main = new Handler(Looper.getMainLooper());
    private long requests;

    static File folder() {
        return new File(System.getProperty(CONTENT_PROPERTY, DEFAULT_CONTENT));
    }

    /** the JSON stored for a method and its keys, or null */
    static String read(String method, String... keys) {
        File file = new File(folder(), method);
        for (int i = 0; i < keys.length; i++) {
            String key = TextUtils.isEmpty(keys[i]) ? "_" : keys[i].replaceAll("[^A-Za-z0-9._-]", "_");
            file = new File(file, i == keys.length - 1 ? key + ".json" : key);
        }
        if (keys.length == 0) {
            file = new File(file.getPath() + ".json");
        }
        return text(file);
    }

    /** the text of a file, or null when there is none */
    static String text(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static String join(Object value) {
        if (value instanceof Map) {
            return TextUtils.join(",", new TreeMap<>((Map<?, ?>) value).values());
        }
        if (value instanceof SearchCondition) {
            return new Gson().toJson(value);
        }
        return value == null ? "" : TextUtils.join(",", (List<?>) value);
    }

    /** answers on the main looper with the stored JSON, or a "404" error; returns the request id */
    protected long answer(long token, CmsCallback callback, String method, String... keys) {
        return deliver(callback, token == TOKEN ? read(method, keys) : null, token == TOKEN ? "404" : "401");
    }

    /** answers on the main looper with json, or with an error of code when json is null */
    private long deliver(final CmsCallback callback, final String json, final String code) {
        final long id = ++requests;
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (json != null) {
                        callback.onCmsResult(json, id);
                    } else {
                        callback.onCmsError(id, code, "no content");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        return id;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public long requestToken() {
        return TOKEN;
    }

    @Override
    public void release(long token) {
    }

    @Override
    public String lookupKey(String aliasUrl) {
        return read("lookupKey", aliasUrl);
    }

    @Override
    public List<CornerItem> getCornerItems(String page) {
        String json = read("getCornerItems", page);
        return json == null ? null : new Gson().<List<CornerItem>>fromJson(json, new TypeToken<List<CornerItem>>() {}.getType());
    }

    @Override
    public CornerItem getCornerItem(String cornerName) {
        String json = read("getCornerItem", cornerName);
        return json == null ? null : new Gson().fromJson(json, CornerItem.class);
    }

    @Override
    public void reportEvent(long token, String key, String action, String extra, CmsCallback callback) {
        answer(token, callback, "reportEvent", key, action, extra);
    }

    @Override
    public void reportPlayback(long token, String key, String action, String extra1, String extra2, String extra3, String extra4, CmsCallback callback) {
        answer(token, callback, "reportPlayback", key, action, extra1, extra2, extra3, extra4);
    }

    @Override
    public long registerCallback(long token, CmsCallback callback) {
        return answer(token, callback, "registerCallback");
    }

    @Override
    public long unsubscribe(long token, CmsCallback callback) {
        return answer(token, callback, "unsubscribe");
    }

    @Override
    public long queryById(long token, String idKey, CmsCallback callback) {
        return answer(token, callback, "queryById", idKey);
    }

    @Override
    public long queryWithFlag(long token, String page, String plate, String slot, boolean useCache, CmsCallback callback) {
        return answer(token, callback, "queryWithFlag", page, plate, slot, String.valueOf(useCache));
    }

    @Override
    public long removeByTag(long token, String page, String plate, String slot, CmsCallback callback) {
        return answer(token, callback, "removeByTag", page, plate, slot);
    }

    @Override
    public long cancelByName(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "cancelByName", page, plate, name);
    }

    @Override
    public long queryNav(long token, String appKey, String channelId, CmsCallback callback) {
        return answer(token, callback, "queryNav", appKey, channelId);
    }

    @Override
    public long pauseByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "pauseByTag", page, plate, name);
    }

    @Override
    public long cancel(long token, CmsCallback callback) {
        return answer(token, callback, "cancel");
    }

    @Override
    public long removeByTag(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "removeByTag", page, plate);
    }

    @Override
    public long removeById(long token, String idKey, CmsCallback callback) {
        return answer(token, callback, "removeById", idKey);
    }

    @Override
    public long queryFilter(long token, String appKey, String channelId, String categoryId, CmsCallback callback) {
        return answer(token, callback, "queryFilter", appKey, channelId, categoryId);
    }

    @Override
    public long cancelByTag(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "cancelByTag", page, plate);
    }

    @Override
    public long stopByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "stopByTag", page, plate, name);
    }

    @Override
    public long pauseById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "pauseById", page, plate);
    }

    @Override
    public long queryTerminalConfig(long token, String appKey, String channelId, CmsCallback callback) {
        return answer(token, callback, "queryTerminalConfig", appKey, channelId);
    }

    @Override
    public long refreshByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "refreshByTag", page, plate, name);
    }

    @Override
    public long syncByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "syncByTag", page, plate, name);
    }

    @Override
    public long flushByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "flushByTag", page, plate, name);
    }

    @Override
    public long fetchAlbumPage(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, String childNumber, String pageSize, CmsCallback callback, String mode) {
        return answer(token, callback, "fetchAlbumPage", subjectId, region, shotScene, definition, type, childList, recommentChild, childNameOrClassify, sortType, genre, year, quantity, childNumber, pageSize, mode);
    }

    @Override
    public long search(long token, String channelType, String region, SearchCondition condition, CmsCallback callback) {
        return answer(token, callback, "search", channelType, region, join(condition));
    }

    @Override
    public long stopById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "stopById", page, plate);
    }

    @Override
    public long clearByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "clearByTag", page, plate, name);
    }

    @Override
    public long resetByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "resetByTag", page, plate, name);
    }

    @Override
    public long loadByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "loadByTag", page, plate, name);
    }

    @Override
    public long openByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "openByTag", page, plate, name);
    }

    @Override
    public long cancelById(long token, String idKey, CmsCallback callback) {
        return answer(token, callback, "cancelById", idKey);
    }

    @Override
    public long refreshById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "refreshById", page, plate);
    }

    @Override
    public long closeByTag(long token, String page, String plate, String name, CmsCallback callback) {
        return answer(token, callback, "closeByTag", page, plate, name);
    }

    @Override
    public long queryFiltered(long token, String page, String plate, boolean excludeTemplate, String corner, String name, CmsCallback callback) {
        return answer(token, callback, "queryFiltered", page, plate, String.valueOf(excludeTemplate), corner, name);
    }

    @Override
    public long queryChannel(long token, String channelId, String region, String type, String page, CmsCallback callback) {
        return answer(token, callback, "queryChannel", channelId, region, type, page);
    }

    @Override
    public long removeColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) {
        return answer(token, callback, "removeColumn", page, plate, updateType, position);
    }

    @Override
    public long cancelColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) {
        return answer(token, callback, "cancelColumn", page, plate, updateType, position);
    }

    @Override
    public long pause(long token, String key, CmsCallback callback) {
        return answer(token, callback, "pause", key);
    }

    @Override
    public long bindByTag(long token, String page, String plate, String pageParam, CmsCallback callback) {
        return answer(token, callback, "bindByTag", page, plate, pageParam);
    }

    @Override
    public long pauseColumn(long token, String page, String plate, String ruleId, String position, CmsCallback callback) {
        return answer(token, callback, "pauseColumn", page, plate, ruleId, position);
    }

    @Override
    public long queryColumn(long token, String page, String plate, String updateType, String position, String name, CmsCallback callback) {
        return answer(token, callback, "queryColumn", page, plate, updateType, position, name);
    }

    /**
     * The device-auth check, which the cms hands to the launcher's licence server: this stand-in
     * refuses every device, with code {@value #AUTH_REFUSED}, whatever the content folder holds.
     */
    @Override
    public long syncById(long token, String page, String plate, CmsCallback callback) {
        return deliver(callback, null, AUTH_REFUSED);
    }

    @Override
    public long flushById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "flushById", page, plate);
    }

    @Override
    public long registerCallback(CmsCallback callback) {
        return answer(0, callback, "registerCallback");
    }

    @Override
    public long clearById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "clearById", page, plate);
    }

    @Override
    public long resetById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "resetById", page, plate);
    }

    @Override
    public long resumeColumn(long token, String page, String plate, String updateType, String position, CmsCallback callback) {
        return answer(token, callback, "resumeColumn", page, plate, updateType, position);
    }

    @Override
    public long resume(long token, String key, CmsCallback callback) {
        return answer(token, callback, "resume", key);
    }

    @Override
    public long queryByList(long token, String source, List<String> name, String region, String type, String page, CmsCallback callback) {
        return answer(token, callback, "queryByList", source, join(name), region, type, page);
    }

    @Override
    public long loadById(long token, String page, String plate, CmsCallback callback) {
        return answer(token, callback, "loadById", page, plate);
    }

    @Override
    public long searchAdvanced(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, boolean checkRoot, boolean allMatch, String status, String term, String sortBy, String sortTerm, String max, String min, String matchType, String matchValue, CmsCallback callback) {
        return answer(token, callback, "searchAdvanced", subjectId, region, shotScene, definition, type, childList, recommentChild, childNameOrClassify, sortType, genre, year, quantity, String.valueOf(checkRoot), String.valueOf(allMatch), status, term, sortBy, sortTerm, max, min, matchType, matchValue);
    }

    @Override
    public long removeRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, CmsCallback callback) {
        return answer(token, callback, "removeRecommend", subjectId, region, shotScene, definition, type, childList);
    }

    @Override
    public long cancelRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, CmsCallback callback) {
        return answer(token, callback, "cancelRecommend", subjectId, region, shotScene, definition, type, childList);
    }

    @Override
    public long queryFullDetail(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, String status, String term, String sortBy, String sortTerm, CmsCallback callback) {
        return answer(token, callback, "queryFullDetail", subjectId, region, shotScene, definition, type, childList, recommentChild, childNameOrClassify, sortType, genre, year, quantity, status, term, sortBy, sortTerm);
    }

    @Override
    public long queryByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) {
        return answer(token, callback, "queryByIds", subjectId, region, shotScene, definition, type, join(childList));
    }

    @Override
    public long queryRecommend(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback) {
        return answer(token, callback, "queryRecommend", subjectId, region, shotScene, definition, type, childList, recommentChild);
    }

    @Override
    public long queryAlbumList(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, CmsCallback callback) {
        return answer(token, callback, "queryAlbumList", subjectId, region, shotScene, definition, type, childList, recommentChild, childNameOrClassify, sortType, genre);
    }

    @Override
    public long removeByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) {
        return answer(token, callback, "removeByIds", subjectId, region, shotScene, definition, type, join(childList));
    }

    @Override
    public long removeAlbum(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback) {
        return answer(token, callback, "removeAlbum", subjectId, region, shotScene, definition, type, childList, recommentChild);
    }

    @Override
    public long removeFullDetail(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, String childNameOrClassify, String sortType, String genre, String year, String quantity, String status, String term, String sortBy, String sortTerm, CmsCallback callback) {
        return answer(token, callback, "removeFullDetail", subjectId, region, shotScene, definition, type, childList, recommentChild, childNameOrClassify, sortType, genre, year, quantity, status, term, sortBy, sortTerm);
    }

    @Override
    public long cancelByIds(long token, String subjectId, String region, String shotScene, String definition, String type, List<String> childList, CmsCallback callback) {
        return answer(token, callback, "cancelByIds", subjectId, region, shotScene, definition, type, join(childList));
    }

    @Override
    public long cancelAlbum(long token, String subjectId, String region, String shotScene, String definition, String type, String childList, String recommentChild, CmsCallback callback) {
        return answer(token, callback, "cancelAlbum", subjectId, region, shotScene, definition, type, childList, recommentChild);
    }

    @Override
    public long stop(long token, String key, CmsCallback callback) {
        return answer(token, callback, "stop", key);
    }

    @Override
    public long refresh(long token, String key, CmsCallback callback) {
        return answer(token, callback, "refresh", key);
    }

    @Override
    public long sync(long token, String key, CmsCallback callback) {
        return answer(token, callback, "sync", key);
    }

    @Override
    public long flush(long token, String key, CmsCallback callback) {
        return answer(token, callback, "flush", key);
    }

    @Override
    public long clear(long token, String key, CmsCallback callback) {
        return answer(token, callback, "clear", key);
    }

    @Override
    public long reset(long token, String key, CmsCallback callback) {
        return answer(token, callback, "reset", key);
    }

    @Override
    public long load(long token, String key, CmsCallback callback) {
        return answer(token, callback, "load", key);
    }

    /**
     * A search of the contents in {@code queryByParams/contents.json}: "keyword" is found in the
     * title, every other given field must be equal (secondCategoryId included); "page" (from 1) and
     * "size" cut the result, and "searchType", "sortType", "sortName" and "isLight" only shape the
     * order, which here is the folder's. The answer carries the total found.
     */
    @Override
    public long queryByParams(long token, Map params, CmsCallback callback) {
        String json = token == TOKEN ? read("queryByParams", "contents") : null;
        if (json == null) {
            return answer(token, callback, "queryByParams", join(params));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> content : new Gson().<List<Map<String, Object>>>fromJson(json,
                new TypeToken<List<Map<String, Object>>>() {}.getType())) {
            if (matches(content, params)) {
                found.add(content);
            }
        }
        int size = params.containsKey("size") ? Integer.parseInt(String.valueOf(params.get("size"))) : found.size();
        int page = params.containsKey("page") ? Integer.parseInt(String.valueOf(params.get("page"))) : 1;
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> result = new HashMap<>();
        result.put("errorCode", "0");
        result.put("data", found.subList(from, Math.min(found.size(), from + size)));
        result.put("total", found.size());
        return deliver(callback, new Gson().toJson(result), null);
    }

    private static boolean matches(Map<String, Object> content, Map<?, ?> params) {
        for (Map.Entry<?, ?> param : params.entrySet()) {
            String key = String.valueOf(param.getKey());
            String value = String.valueOf(param.getValue());
            if ("keyword".equals(key)) {
                if (!String.valueOf(content.get("title")).contains(value)) {
                    return false;
                }
            } else if (!NOT_FIELDS.contains(key) && !value.equals(String.valueOf(content.get(key)))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long removeByParams(long token, Map params, CmsCallback callback) {
        return answer(token, callback, "removeByParams", join(params));
    }

    @Override
    public long open(long token, String key, CmsCallback callback) {
        return answer(token, callback, "open", key);
    }

    @Override
    public long queryBlockRecommend(long token, Map params, CmsCallback callback) {
        return answer(token, callback, "queryBlockRecommend", join(params));
    }

    @Override
    public long queryRelatedRecommend(long token, Map params, CmsCallback callback) {
        return answer(token, callback, "queryRelatedRecommend", join(params));
    }

    @Override
    public long close(long token, String key, CmsCallback callback) {
        return answer(token, callback, "close", key);
    }

    @Override
    public long bind(long token, String key, CmsCallback callback) {
        return answer(token, callback, "bind", key);
    }

    @Override
    public long unbind(long token, String key, CmsCallback callback) {
        return answer(token, callback, "unbind", key);
    }

    @Override
    public long attach(long token, String key, CmsCallback callback) {
        return answer(token, callback, "attach", key);
    }
}
