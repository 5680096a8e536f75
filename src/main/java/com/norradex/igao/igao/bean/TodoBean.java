package com.norradex.igao.igao.bean;

/**
 * A row of the scale lists; the screens only name the type so far.
 */
public class TodoBean {
}
