/*
 * Mutable entry for a position category: id, names, an include count, a sort key, a parent_id and
 * an isChoose selection flag. All six values come through the constructor. Each value has a getter
 * and a setter; the flag is read by isChoose() and written by setChoose(), and toString prints
 * every field.
 */
package com.garvebex.life.bean;

public class PositionTypeBean {

    private int id;
    private String names;
    private int include_num;
    private int sort;
    private int parent_id;
    /**
     * Selection state kept next to the data. Because setChoose changes it in place, every holder
     * of the same instance sees the change.
     */
    private boolean isChoose;

    public PositionTypeBean(int id, String names, int include_num, int sort, int parent_id, boolean isChoose) {
        this.id = id;
        this.names = names;
        this.include_num = include_num;
        this.sort = sort;
        this.parent_id = parent_id;
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    public int getInclude_num() {
        return include_num;
    }

    public String getNames() {
        return names;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getSort() {
        return sort;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Writes the field isChoose. The parameter is named choose, so it does not shadow the field
     * and no this prefix is needed.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInclude_num(int include_num) {
        this.include_num = include_num;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "PositionTypeBean{" +
                "id=" + id +
                ", names='" + names + '\'' +
                ", include_num=" + include_num +
                ", sort=" + sort +
                ", parent_id=" + parent_id +
                ", isChoose=" + isChoose +
                '}';
    }
}
