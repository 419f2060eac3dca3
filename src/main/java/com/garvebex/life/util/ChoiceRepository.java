package com.garvebex.life.util;

import android.content.Intent;
import android.net.Uri;

import com.garvebex.life.bean.AgeValueBean;
import com.garvebex.life.bean.GalleryItemBean;
import com.garvebex.life.bean.PictureBean;
import com.garvebex.life.bean.SearchHotItemEntity;
import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.bean.SingleChoseEntity;
import com.garvebex.life.bean.VideoBean;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.ui.base.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * What the screens choose and share: the city the lists are filtered by and the region the
 * device was located in, the options of the filter panels (with the age range behind each age
 * option), the experience a job asks for, the saved search words, and the count text, gallery
 * items and dialer that several lists use.
 */
public class ChoiceRepository {

    /**
     * Ages as the filter panels offer them, and the bounds each sends; -1 sends no bound, as the
     * screens' cleared filter does.
     */
    private static final String[] AGES = {"不限", "18-25岁", "26-35岁", "36-45岁", "46岁以上"};
    private static final int[][] AGE_RANGES = {{-1, -1}, {18, 25}, {26, 35}, {36, 45}, {46, -1}};

    /**
     * Work experience by its experience_id, as jobs store it and the job filter sends it (exper);
     * 0 asks for none, so as a filter it leaves every job in.
     */
    private static final String[] EXPERIENCES = {"经验不限", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};

    /**
     * Search words kept per search screen, newest first.
     */
    private static final int HISTORY_SIZE = 10;

    private static ChoiceRepository instance;

    /**
     * Until MainActivity sets them at start: the whole country (id 0, which the lists send as no
     * city) and a region still being located.
     */
    private City selectedCity = new City(0L, "全国");
    private City selectedRegion = new City(-1L, "定位中");

    public static synchronized ChoiceRepository getInstance() {
        if (instance == null) {
            instance = new ChoiceRepository();
        }
        return instance;
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(City city) {
        selectedCity = city;
    }

    /**
     * The city the device is in; id -1 while it is located or when that failed.
     */
    public City getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(City region) {
        selectedRegion = region;
    }

    /**
     * The sort of the lists, by the recommend value the presenters send: 0 推荐, 1 最热, 2 最新.
     */
    public ArrayList<SingleChoseEntity> getSortOptions() {
        return options("推荐", "最热", "最新");
    }

    /**
     * By the sex value the craftsman searches send: 2 any, 1 male, 0 female.
     */
    public ArrayList<SingleChoseEntity> getGenderOptions() {
        ArrayList<SingleChoseEntity> options = new ArrayList<>();
        options.add(new SingleChoseEntity(2, "不限"));
        options.add(new SingleChoseEntity(1, "男"));
        options.add(new SingleChoseEntity(0, "女"));
        return options;
    }

    public ArrayList<SingleChoseEntity> getAgeOptions() {
        return options(AGES);
    }

    /**
     * The bounds of the age option with this id.
     */
    public AgeValueBean getAgeRange(int id) {
        AgeValueBean range = new AgeValueBean();
        range.min = AGE_RANGES[id][0];
        range.max = AGE_RANGES[id][1];
        return range;
    }

    public ArrayList<SingleChoseEntity> getEducationOptions() {
        return options(EXPERIENCES);
    }

    /**
     * The experience text of a job's experience_id; empty for an id out of the list.
     */
    public String getEducationText(int id) {
        return id >= 0 && id < EXPERIENCES.length ? EXPERIENCES[id] : "";
    }

    private static ArrayList<SingleChoseEntity> options(String... texts) {
        ArrayList<SingleChoseEntity> options = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            options.add(new SingleChoseEntity(i, texts[i]));
        }
        return options;
    }

    /**
     * Counts below 10000 as they are; larger ones in 万 rounded half up to one place, so 12345
     * gives "1.2万" and 12500 "1.3万".
     */
    public String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new BigDecimal((double) count / 10000).setScale(1, BigDecimal.ROUND_HALF_UP) + "万";
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }

    /**
     * Gallery items of a post: its videos (type 0, with their cover) and then its pictures
     * (type 1).
     */
    public ArrayList<GalleryItemBean> buildGalleryItems(ArrayList<VideoBean> videos, ArrayList<PictureBean> pictures) {
        ArrayList<GalleryItemBean> items = new ArrayList<>();
        for (VideoBean video : videos) {
            items.add(new GalleryItemBean(video.video, 0, video.cover));
        }
        for (PictureBean picture : pictures) {
            items.add(new GalleryItemBean(picture.image, 1, ""));
        }
        return items;
    }

    /**
     * The words searched on the craftsman search screen, as the history entry (type 0) of its
     * tag list; no entry while there are none.
     */
    public ArrayList<SearchHotListEntity> getCompanySearchHistory() {
        return history("companySearchHistory");
    }

    public void saveCompanySearch(String word) {
        saveSearch("companySearchHistory", word);
    }

    /**
     * The same for the company search screen.
     */
    public ArrayList<SearchHotListEntity> getManSearchHistory() {
        return history("manSearchHistory");
    }

    public void saveManSearch(String word) {
        saveSearch("manSearchHistory", word);
    }

    private static ArrayList<String> words(String key) {
        ArrayList<String> words = new Gson().fromJson((String) PreferenceStore.get(key, "[]"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return words;
    }

    private static ArrayList<SearchHotListEntity> history(String key) {
        ArrayList<SearchHotListEntity> history = new ArrayList<>();
        ArrayList<SearchHotItemEntity> items = new ArrayList<>();
        for (String word : words(key)) {
            items.add(new SearchHotItemEntity(word));
        }
        if (items.size() > 0) {
            history.add(new SearchHotListEntity(0, items));
        }
        return history;
    }

    /**
     * Puts the word first; a word searched again moves up instead of showing twice.
     */
    private static void saveSearch(String key, String word) {
        ArrayList<String> words = words(key);
        words.remove(word);
        words.add(0, word);
        while (words.size() > HISTORY_SIZE) {
            words.remove(words.size() - 1);
        }
        PreferenceStore.put(key, new Gson().toJson(words));
    }
}
