package com.seltanex.soltefen.views.pig2019.timeline.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltanex.soltefen.app.FeatureConfig;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.AppLocalePolicy;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.AIAvatarsListModel;
import com.seltanex.soltefen.models.EmotionStickersListModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.common.web.EmotionWebViewPreloader;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AI 头像列表与推荐表情包管理类
 *  数据按宝宝缓存在用户 SharedPreferences 中，有效期 24 小时
 */
public class AIEmotionManager {
    private static final String TAG = "AIEmojiDataManager";
    /**
     * 86,400,000 ms. An entry exactly this old already counts as expired, because the check below
     * uses >=.
     */
    private static final long CACHE_EXPIRATION_MS = 24 * 60 * 60 * 1000; // 24 hours
    public static final String EMOTIONS_URL = "https://stickers.example/";

    public interface EmojiCallback {
        void onSuccess(AIAvatarsListModel avatarModel, EmotionStickersListModel stickerModel);
        void onHide();
    }

    public static class EmojiCache {
        public AIAvatarsListModel avatarModel;
        public EmotionStickersListModel stickerModel;
        public long timestamp;

        public EmojiCache(AIAvatarsListModel avatarModel, EmotionStickersListModel stickerModel) {
            this.avatarModel = avatarModel;
            this.stickerModel = stickerModel;
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * One entry per baby. Changing this prefix leaves old entries unread, so every baby starts
     * from a missing cache.
     */
    private static String getCacheKey(long babyId) {
        return "emoji_cache_v2_" + babyId;
    }

    /**
     * Cache first, then network. A fresh cache is shown at once and refreshed quietly. A missing,
     * unreadable or expired cache hides the UI first, and the fetch then shows the result. The
     * callback may be null.
     */
    public static void load(final long babyId, final EmojiCallback callback) {
        String key = getCacheKey(babyId);
        String json = SharedPreferenceProvider.getInstance().getUserSPString(key, null);

        EmojiCache cache = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A malformed entry is logged and treated like a missing one, which leads to
                // onHide and a visible refetch.
                cache = Global.getGson().fromJson(json, EmojiCache.class);
            } catch (Exception e) {
                Log.e(TAG, "EmojiCache from json error", e);
            }
        }

        // Example: an entry written 23h59m ago is still used; at exactly 24h it is expired.
        boolean isExpired = cache == null || (System.currentTimeMillis() - cache.timestamp) >= CACHE_EXPIRATION_MS;

        if (!isExpired) {
            if (callback != null) {
                final AIAvatarsListModel avatarModel = filterInactiveAvatars(cache.avatarModel);
                final EmotionStickersListModel stickerModel = cache.stickerModel;
                // Cached data is only shown when at least one sticker exists. An empty avatar list
                // is allowed, and filterInactiveAvatars never returns null.
                if (avatarModel != null && stickerModel != null && stickerModel.getList() != null && !stickerModel.getList().isEmpty()) {
                    ThreadHelper.runOnUI(() -> callback.onSuccess(avatarModel, stickerModel));
                }
            }
            // With updateUI false the fetch rewrites the cache but does not call onSuccess again.
            // It can still call onHide when the refreshed list is empty or the request fails.
            fetch(babyId, false, callback);
        } else {
            if (callback != null) {
                // Runs on the caller's thread here, while onSuccess is always posted to the UI
                // thread.
                callback.onHide();
            }
            fetch(babyId, true, callback);
        }
    }

    /**
     * Maps the default locale to the sticker web page's language code.
     * Traditional Chinese script, or the TW / HK / MO regions when no script is given, map to zh-Hant.
     */
    public static String emotionWebLanguageCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage() == null ? "" : locale.getLanguage().toLowerCase();
        if (language.equals("zh")) {
            // A zh locale with no script is decided by region. For example, zh_TW gives zh-Hant,
            // zh_CN gives zh-Hans and fr_FR gives en.
            if (AppLocalePolicy.isTraditionalChinese(locale)) {
                return "zh-Hant";
            } else {
                return "zh-Hans";
            }
        } else if (language.equals("ko")) {
            return "ko";
        } else if (language.equals("ja")) {
            return "ja";
        }
        return "en";
    }

    public static String emotionBaseUrl() {
        // For a zh_TW default locale the result ends in "zh-Hant/". Detail pages add "detail/" and
        // the sticker id after it.
        return EMOTIONS_URL + emotionWebLanguageCode() + "/";
    }

    /**
     * Preloads the sticker-list page for the current member.
     * Guarded by {@link FeatureConfig#babyStickersEnabled(IMember)}.
     */
    public static void preloadMoreEmotions(Context context) {
        if (context == null) {
            return;
        }
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        if (!FeatureConfig.babyStickersEnabled(member)) {
            return;
        }
        String babyInfo = buildBabyInfoJson(member);
        // The application context is passed so the preloader does not keep a reference to an
        // Activity.
        EmotionWebViewPreloader.getInstance().preload(context.getApplicationContext(), emotionBaseUrl(), babyInfo);
    }

    public static void toMoreEmotions(Context context) {
        toMoreEmotions(context, MemberProvider.getInstance().getCurrentSelectedMember());
    }

    /**
     * The context must not be null, because it builds the Intent and starts the activity. A null
     * member only drops the baby-info extra, if the feature check lets it through.
     */
    public static void toMoreEmotions(Context context, IMember member) {
        if (!FeatureConfig.babyStickersEnabled(member)) {
            return;
        }
        THStatisticsUtils.recordEvent("sticker_list_page_click");
        Intent intent = new Intent(context, WebSafeBaseActivity.class);
        intent.putExtra("url", emotionBaseUrl());
        intent.putExtra("action", false);
        intent.putExtra("extra_status_bar_transparent", true);
        intent.putExtra("extra_emotion_list", true);
        String babyInfo = buildBabyInfoJson(member);
        if (babyInfo != null) {
            intent.putExtra("extra_baby_info", babyInfo);
        }
        context.startActivity(intent);
    }

    public static void toEmotionDetail(Context context, EmotionStickersListModel.EmotionSticker sticker) {
        // A sticker without an id has no detail URL, so nothing opens.
        if (sticker == null || sticker.getId() == null) {
            return;
        }
        if (!FeatureConfig.babyStickersEnabled(MemberProvider.getInstance().getCurrentSelectedMember())) {
            return;
        }
        THStatisticsUtils.recordEvent("sticker_detail_page_click");
        String url = emotionBaseUrl() + "detail/" + sticker.getId();
        Intent intent = new Intent(context, WebSafeBaseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("action", false);
        intent.putExtra("extra_status_bar_transparent", true);
        String babyInfo = buildBabyInfoJson(MemberProvider.getInstance().getCurrentSelectedMember());
        if (babyInfo != null) {
            intent.putExtra("extra_baby_info", babyInfo);
        }
        // If serialisation fails, only the sticker extra is dropped and the page still opens.
        try {
            String stickerJson = Global.getGson().toJson(sticker);
            if (!TextUtils.isEmpty(stickerJson)) {
                intent.putExtra("extra_sticker_info", stickerJson);
            }
        } catch (Exception e) {
            Log.e(TAG, "serialize sticker for web handoff failed", e);
        }
        context.startActivity(intent);
    }

    @Nullable
    private static String buildBabyInfoJson(@Nullable IMember member) {
        if (member == null) {
            return null;
        }
        try {
            org.json.JSONObject babyInfo = new org.json.JSONObject();
            babyInfo.put("auth_token", THNetworkHelper.getAuthToken());
            babyInfo.put("baby_id", member.getBabyId());
            babyInfo.put("name", member.getMName());
            com.seltanex.soltefen.models.Baby baby = member.getBaby();
            if (baby != null) {
                babyInfo.put("birthday", baby.birthday);
            }
            babyInfo.put("avatar", member.getMAvatar());
            return babyInfo.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Always updates the UI. It ends in onSuccess when stickers are returned and in onHide when
     * the list is empty or the request fails.
     */
    public static void forceRefresh(final long babyId, final EmojiCallback callback) {
        fetch(babyId, true, callback);
    }

    /**
     * Avatars are requested first and stickers second. An avatar failure does not block the
     * sticker request.
     */
    private static void fetch(final long babyId, final boolean updateUI, final EmojiCallback callback) {
        NormalServerFactory.getAIAvatarsList(babyId, new THDataCallback<AIAvatarsListModel>() {
            @Override
            public void dataLoadSuccess(int code, AIAvatarsListModel avatarModel) {
                fetchStickers(babyId, avatarModel, updateUI, callback);
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {
                // Still fetch the stickers, without avatars.
                fetchStickers(babyId, null, updateUI, callback);
            }
        });
    }

    private static void fetchStickers(final long babyId, final AIAvatarsListModel rawAvatarModel, final boolean updateUI, final EmojiCallback callback) {
        // Filtering happens before the request, so inactive avatars are never cached or delivered.
        AIAvatarsListModel filteredAvatarModel = filterInactiveAvatars(rawAvatarModel);
        NormalServerFactory.getRecommendedEmotionStickers(babyId, new THDataCallback<EmotionStickersListModel>() {
            @Override
            public void dataLoadSuccess(int code, EmotionStickersListModel stickerModel) {
                // Example: 25 stickers come back, and only the first 10 are cached and shown.
                EmotionStickersListModel limitedStickerModel = truncateStickers(stickerModel);
                if (limitedStickerModel == null || limitedStickerModel.getList() == null || limitedStickerModel.getList().isEmpty()) {
                    // An empty result clears the cache, so the next load starts hidden instead of
                    // showing old stickers.
                    SharedPreferenceProvider.getInstance().removeUserSP(getCacheKey(babyId));
                    if (callback != null) {
                        callback.onHide();
                    }
                    return;
                }

                // The timestamp is taken here, so the 24-hour window starts at this successful
                // fetch.
                EmojiCache cache = new EmojiCache(filteredAvatarModel, limitedStickerModel);
                // The cache is written even when updateUI is false, so a quiet refresh feeds the
                // next load.
                SharedPreferenceProvider.getInstance().putUserSPString(getCacheKey(babyId), Global.getGson().toJson(cache));
                if (updateUI && callback != null) {
                    ThreadHelper.runOnUI(() -> callback.onSuccess(filteredAvatarModel, limitedStickerModel));
                }
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {
                // A failure also drops the cache, so the next load hides and refetches instead of
                // showing older data.
                SharedPreferenceProvider.getInstance().removeUserSP(getCacheKey(babyId));
                if (callback != null) {
                    ThreadHelper.runOnUI(callback::onHide);
                }
            }
        });
    }

    @NonNull
    private static AIAvatarsListModel filterInactiveAvatars(@Nullable AIAvatarsListModel avatarModel) {
        if (avatarModel == null || avatarModel.getList() == null) {
            return new AIAvatarsListModel(new ArrayList<>(), false, 0, "");
        }

        List<AIAvatarsListModel.AIAvatar> filteredList = new ArrayList<>();
        for (AIAvatarsListModel.AIAvatar avatar : avatarModel.getList()) {
            // A null active flag counts as active. Only an explicit false, a null avatar or a
            // missing image URL drops the entry.
            if (avatar != null
                    && avatar.getActive() != Boolean.FALSE
                    && !TextUtils.isEmpty(avatar.getImage_url())) {
                filteredList.add(avatar);
            }
        }

        // The paging fields are copied, so only the list differs from the input.
        return new AIAvatarsListModel(filteredList, avatarModel.getNext(), avatarModel.getNext_since(), avatarModel.getUpload_path());
    }

    @Nullable
    private static EmotionStickersListModel truncateStickers(@Nullable EmotionStickersListModel stickerModel) {
        if (stickerModel != null && stickerModel.getList() != null && stickerModel.getList().size() > 10) {
            // subList is a view that stays backed by the original list.
            List<EmotionStickersListModel.EmotionSticker> limitedList = stickerModel.getList().subList(0, 10);
            return new EmotionStickersListModel(limitedList, stickerModel.getNext_page(), stickerModel.getCategory());
        }
        return stickerModel;
    }
}
