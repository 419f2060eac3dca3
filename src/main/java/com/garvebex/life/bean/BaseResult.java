/*
 * Generic envelope of an int code, a message string and a payload of type T.
 */
package com.garvebex.life.bean;

public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;
}
