package com.dravanex.scale.ble;

import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.scale.config.DecoderAdapterManager;
import com.dravanex.scale.config.DoubleDecoderAdapter;
import com.dravanex.scale.config.DoubleWspDecoderAdapter;

/**
 * One scale's link: once it is ready, its decoder adapter is the connected scale's (in
 * DecoderAdapterManager) and gets every frame the scale notifies.
 */
public class ScaleServiceManager extends BleProfileServiceManager implements ScaleBleManager.ScaleCallbacks {

    private ScaleBleManager bleManager;
    private DoubleDecoderAdapter adapter;

    public ScaleServiceManager(Context context) {
        super(context);
    }

    @Override
    protected BleManager initializeManager() {
        return bleManager = new ScaleBleManager(mContext);
    }

    /** Connects the scale at this address; its events come as the link broadcasts. */
    public void connect(String mac) {
        onStart(mac);
        bleManager.connect(BleUtils.getBluetoothAdapter(mContext).getRemoteDevice(mac));
    }

    public void disconnect() {
        if (!bleManager.disconnect()) {
            onDeviceDisconnected();
        }
    }

    @Override
    public void onDeviceReady() {
        adapter = new DoubleWspDecoderAdapter(mContext, bleManager, mDeviceAddress);
        DecoderAdapterManager.getInstance().setAdapter(adapter);
        super.onDeviceReady();
    }

    @Override
    public void onDeviceDisconnected() {
        DecoderAdapterManager.getInstance().clearAdapter(adapter);
        adapter = null;
        super.onDeviceDisconnected();
    }

    @Override
    public void onValueReceived(byte[] frame) {
        if (adapter != null && frame != null && frame.length > 0) {
            adapter.onDataReceived(frame);
        }
    }
}
