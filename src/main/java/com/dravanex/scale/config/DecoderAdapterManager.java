package com.dravanex.scale.config;

/**
 * The decoder adapter of the scale connected now, if any.
 */
public class DecoderAdapterManager {

    private static final DecoderAdapterManager INSTANCE = new DecoderAdapterManager();

    private volatile DoubleDecoderAdapter adapter;

    public static DecoderAdapterManager getInstance() {
        return INSTANCE;
    }

    /** The connected scale's adapter; every scale here speaks Wi-Fi. */
    public DoubleDecoderAdapter getDoubleDecoderAdapter() {
        return adapter;
    }

    /** The connected scale's adapter if it is a WSP scale. */
    public DoubleWspDecoderAdapter getDoubleWspDecoderAdapter() {
        DoubleDecoderAdapter connected = adapter;
        return connected instanceof DoubleWspDecoderAdapter ? (DoubleWspDecoderAdapter) connected : null;
    }

    public void setAdapter(DoubleDecoderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the adapter if it is still this one. */
    public void clearAdapter(DoubleDecoderAdapter adapter) {
        if (this.adapter == adapter) {
            this.adapter = null;
        }
    }
}
