/*
 * Groups SearchHotItemEntity items under an int type. The constructor stores the given list
 * reference itself, not a copy.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class SearchHotListEntity {
    public int type;
    public ArrayList<SearchHotItemEntity> list;

    public SearchHotListEntity(int type, ArrayList<SearchHotItemEntity> list) {
        this.type = type;
        this.list = list;
    }
}
