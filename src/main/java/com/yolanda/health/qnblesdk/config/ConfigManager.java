/*
 * Keeps one QNConfig behind an eagerly created singleton, so every getConfig call returns that
 * same object.
 */
package com.yolanda.health.qnblesdk.config;

import com.yolanda.health.qnblesdk.out.QNConfig;

/**
 * The scan settings the SDK works with.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final QNConfig config = new QNConfig();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public QNConfig getConfig() {
        return config;
    }
}
