/*
 * Two-level area list: a named entry holds CityBean items, and each CityBean has its own name and
 * a list of area name strings.
 */
package com.garvebex.life.bean;

import java.util.List;

/**
 * Title:AreaBean.java
 * Description: 城市地址二级联动
 */
public class AreaBean {

    /**
     * city : [{"name":"北京市","area":["东城区","西城区","朝阳区","丰台区","石景山区","海淀区","门头沟区","房山区","通州区","顺义区","昌平区","大兴区","怀柔区","平谷区","密云区","延庆区"]}]
     * name : 北京市
     */

    private String name;
    /**
     * Stays null until setCity runs. The getter returns the stored list itself, so changes made
     * through it show in this bean.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Static nested, so a CityBean can be built without an AreaBean. Its area list is a plain
     * List<String> that stays null until setArea is called, and getArea returns it by reference.
     */
    public static class CityBean {
        /**
         * name : 北京市
         * area : ["东城区","西城区","朝阳区","丰台区","石景山区","海淀区","门头沟区","房山区","通州区","顺义区","昌平区","大兴区","怀柔区","平谷区","密云区","延庆区"]
         */

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }


}
