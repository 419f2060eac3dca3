/*
 * Holds a content text and a rule string. objectRule starts as "#" and objectText starts as null
 * until it is set.
 */
package com.garvebex.life.bean;

public class TObject {
    // 内容字段
    private String objectText;
    // 规则
    private String objectRule = "#";

    public String getObjectRule() {
        return objectRule;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }
}
