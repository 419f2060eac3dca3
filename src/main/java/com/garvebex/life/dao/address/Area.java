package com.garvebex.life.dao.address;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A region of the address database (table mc_area) under its parent pid: a province (pid 0), a
 * district under a city of mc_city, a street under a district. Area and city ids never meet, so
 * the children of any parent are the rows with its id as pid.
 */
@Entity(nameInDb = "mc_area", createInDb = false)
public class Area {
    @Id
    @Property(nameInDb = "id")
    private Long id;
    @Property(nameInDb = "name")
    private String name;
    @Property(nameInDb = "pid")
    private Long pid;

    public Area(Long id, String name, Long pid) {
        this.id = id;
        this.name = name;
        this.pid = pid;
    }

    public Area(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Area() {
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

    public Long getPid() {
        return this.pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }
}
