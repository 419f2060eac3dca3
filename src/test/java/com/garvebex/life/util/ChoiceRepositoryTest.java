/*
 * Checks what ChoiceRepository's instance returns. Each option list is flattened to "id text"
 * strings and compared in order with a fixed list. Each age option id is resolved to its bounds,
 * and each education id to its text. Counts are formatted as short text, and saved searches are
 * read back as per-screen histories.
 */
package com.garvebex.life.util;

import static org.junit.Assert.assertEquals;

import com.garvebex.life.bean.AgeValueBean;
import com.garvebex.life.bean.SearchHotItemEntity;
import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.bean.SingleChoseEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The filter options the list screens send and the texts they show: the ids of each option as
 * the presenters read them, the age bounds behind the age options, the experience texts, the
 * count text and the search histories.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceRepositoryTest {

    private final ChoiceRepository repository = ChoiceRepository.getInstance();

    /**
     * Turns options into "id text" strings, so one assertEquals checks ids, texts and their order
     * together; for example, an option with id 1 and text 男 becomes "1 男".
     */
    private static List<String> entries(List<SingleChoseEntity> options) {
        List<String> entries = new ArrayList<>();
        for (SingleChoseEntity option : options) {
            entries.add(option.id + " " + option.text);
        }
        return entries;
    }

    @Test
    public void optionIdsAreTheValuesThePresentersSend() {
        // recommend 0/1/2 = recommend/hot/new; sex 2 = any, 1 = male, 0 = female.
        assertEquals(List.of("0 推荐", "1 最热", "2 最新"), entries(repository.getSortOptions()));
        assertEquals(List.of("2 不限", "1 男", "0 女"), entries(repository.getGenderOptions()));
    }

    @Test
    public void eachAgeOptionGivesItsBoundsAndAnyAgeSendsNone() {
        List<String> ranges = new ArrayList<>();
        for (SingleChoseEntity option : repository.getAgeOptions()) {
            // A bound of -1 means no limit on that side. 不限 gives -1..-1, and 46岁以上 has min 46 and
            // max -1, so only the top range is open-ended.
            AgeValueBean range = repository.getAgeRange(option.id);
            ranges.add(option.text + " " + range.min + ".." + range.max);
        }
        assertEquals(List.of("不限 -1..-1", "18-25岁 18..25", "26-35岁 26..35", "36-45岁 36..45", "46岁以上 46..-1"), ranges);
    }

    @Test
    public void experienceOptionsAndJobTextsAgree() {
        // Each education option's text must equal the text looked up by its id, so the list and
        // the lookup can't drift apart.
        for (SingleChoseEntity option : repository.getEducationOptions()) {
            assertEquals(option.text, repository.getEducationText(option.id));
        }
        assertEquals("经验不限", repository.getEducationText(0));
        // An id with no option, such as 99, gives an empty string rather than an error.
        assertEquals("", repository.getEducationText(99));
    }

    @Test
    public void countsFromTenThousandAreIn万RoundedHalfUp() {
        // Counts up to 9999 stay as plain digits. From 10000 on, the count is divided by 10000 and
        // shown with one decimal, rounded half up: 12345 becomes 1.2345 and shows as 1.2万, while
        // 12500 becomes 1.25 and shows as 1.3万 (half-even rounding would give 1.2).
        assertEquals("9999", repository.formatCount(9999));
        assertEquals("1.2万", repository.formatCount(12345));
        assertEquals("1.3万", repository.formatCount(12500));
    }

    @Test
    public void searchHistoryKeepsNewestFirstOncePerScreen() {
        // The test needs the man history empty when it starts.
        assertEquals(0, repository.getManSearchHistory().size());
        repository.saveManSearch("木工");
        repository.saveManSearch("电工");
        // Saving 木工 again moves it to the front instead of adding a second entry, which leaves 木工,
        // 电工.
        repository.saveManSearch("木工");
        repository.saveCompanySearch("瓦工");

        List<SearchHotListEntity> history = repository.getManSearchHistory();
        // The history comes back as a single group of type 0 whose list holds the words; the
        // company search is kept in its own history and does not appear here.
        assertEquals(1, history.size());
        assertEquals(0, history.get(0).type);
        List<String> words = new ArrayList<>();
        for (SearchHotItemEntity item : history.get(0).list) {
            words.add(item.text);
        }
        assertEquals(List.of("木工", "电工"), words);
        assertEquals("瓦工", repository.getCompanySearchHistory().get(0).list.get(0).text);
    }
}
