/*
 * Public-field holder of a title and two ints, price and get; the three constructors set none of
 * them, only the title, or all three.
 */
package com.garvebex.life.bean;

public class AccountBean {
    public String title;
    public int price;
    public int get;

    public AccountBean() {
    }

    public AccountBean(String title) {
        this.title = title;
    }

    public AccountBean(String title, int price, int get) {
        this.title = title;
        this.price = price;
        this.get = get;
    }
}
