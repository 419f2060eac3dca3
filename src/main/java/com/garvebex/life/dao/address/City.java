package com.garvebex.life.dao.address;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A city of the address database (table mc_city): the city list groups them by the capital
 * letter of their name and shows those with hot > 0 first, in hot order. The screens also make
 * cities of their own that are not in the table: id 0 "全国", id -1 for a failed location.
 */
@Entity(nameInDb = "mc_city", createInDb = false)
public class City {
    @Id
    @Property(nameInDb = "id")
    private Long id;
    @Property(nameInDb = "name")
    private String name;
    @Property(nameInDb = "capletter")
    private String capletter;
    @Property(nameInDb = "hot")
    private int hot;

    public City(Long id, String name, String capletter, int hot) {
        this.id = id;
        this.name = name;
        this.capletter = capletter;
        this.hot = hot;
    }

    public City(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public City() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCapletter() {
        return this.capletter;
    }

    public void setCapletter(String capletter) {
        this.capletter = capletter;
    }

    public int getHot() {
        return this.hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
