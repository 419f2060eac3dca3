/*
 * Holds only one text field, introduce, as its own object.
 */
package com.garvebex.life.bean;

public class FirmIntroduction {
    public String introduce;//公司详细介绍
}
