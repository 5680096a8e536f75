package com.norradex.igao.igao.bean;

/**
 * Device settings; HandLinkActivity only holds the type so far.
 */
public class Config {
}
