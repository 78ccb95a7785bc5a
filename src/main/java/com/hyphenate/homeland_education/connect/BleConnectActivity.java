/*
 * Runs a classic Bluetooth discovery when the screen opens and on each scan button tap, and a
 * broadcast receiver gathers the found devices into the list. A scan ends on whichever comes
 * first, the system's discovery-finished broadcast or the SCAN_TIME timer; both go through
 * finishScan(), and the isScanning flag lets that run once per scan. The same flag turns away taps
 * while a scan runs. The receiver is registered in initData() and unregistered in onDestroy(),
 * which also drops the timer and cancels a running discovery.
 */
package com.hyphenate.homeland_education.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接智慧笔：用蓝牙搜索附近的设备并列出找到的设备。搜索最多持续 SCAN_TIME，
 * 结束时没有找到设备就提示未找到。
 */
public class BleConnectActivity extends BaseEHetuActivity {

    /**
     * In milliseconds: the timer ends the scan after 12 seconds even if the system has not yet
     * reported discovery finished.
     */
    static final long SCAN_TIME = 12000;
    TextView tv_status;
    ListView listview;
    Button bt_scan;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Backing list of the adapter, so it is changed only together with notifyDataSetChanged().
     */
    List<String> devices = new ArrayList<>();
    ArrayAdapter<String> adapter;
    boolean isScanning = false;
    Handler handler = new Handler();

    Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            finishScan();
        }
    };

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    // The same device reported twice builds the same "name  address" string, so
                    // contains() keeps one row per device.
                    String item = (device.getName() == null ? "未知设备" : device.getName()) + "  " + device.getAddress();
                    if (!devices.contains(item)) {
                        devices.add(item);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                finishScan();
            }
        }
    };

    @Override
    protected String setTitleText() {
        return "连接智慧笔";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.ble_connect_activity;
    }

    @Override
    protected void initData() {
        tv_status = (TextView) findViewById(R.id.tv_status);
        listview = (ListView) findViewById(R.id.listview);
        bt_scan = (Button) findViewById(R.id.bt_scan);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices);
        listview.setAdapter(adapter);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the first startScan() below, so no result of that scan is missed.
        registerReceiver(receiver, filter);
        bt_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // Null on a device without Bluetooth; startScan() checks for that case.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        startScan();
    }

    private void startScan() {
        if (isScanning) {
            return;
        }
        // Cleared even when the scan then cannot start, so the list is empty next to the error
        // message.
        devices.clear();
        adapter.notifyDataSetChanged();
        if (bluetoothAdapter == null) {
            tv_status.setText("设备不支持蓝牙，无法连接智慧笔");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            tv_status.setText("请先打开蓝牙");
            return;
        }
        try {
            // startDiscovery() returns false when discovery cannot start, and a missing permission
            // may throw instead. Either way isScanning stays false and no timer is posted.
            isScanning = bluetoothAdapter.startDiscovery();
        } catch (SecurityException e) {
            isScanning = false;
        }
        if (!isScanning) {
            tv_status.setText("无法搜索蓝牙设备，请检查蓝牙权限");
            return;
        }
        tv_status.setText("正在搜索智慧笔...");
        handler.postDelayed(stopScan, SCAN_TIME);
    }

    private void finishScan() {
        // Both the timer and the broadcast call this, so the second call returns here. A
        // discovery-finished broadcast that arrives when no scan of this screen runs is ignored as
        // well.
        if (!isScanning) {
            return;
        }
        isScanning = false;
        // When the broadcast ends the scan early, the pending timer is removed so it cannot fire
        // during a later scan and cut that one short.
        handler.removeCallbacks(stopScan);
        try {
            bluetoothAdapter.cancelDiscovery();
        } catch (SecurityException e) {
            // 没有权限时搜索本身也不会开始
        }
        // For example, three devices found gives "找到3个设备".
        tv_status.setText(devices.isEmpty() ? "未找到智慧笔设备" : "找到" + devices.size() + "个设备");
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(stopScan);
        if (isScanning && bluetoothAdapter != null) {
            try {
                bluetoothAdapter.cancelDiscovery();
            } catch (SecurityException e) {
                // ignore
            }
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
