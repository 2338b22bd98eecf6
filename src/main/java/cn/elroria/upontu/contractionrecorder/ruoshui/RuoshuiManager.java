/*
 * Sets up the push channel from the application context, with device info enabled and the SPDY
 * channel type; initPush keeps no state.
 */
package cn.elroria.upontu.contractionrecorder.ruoshui;

import org.android.agoo.net.ChannelType;
import org.android.agoo.net.DnsConfigBuilder;

import cn.elroria.upontu.contractionrecorder.ContractionRecorder;

/**
 * 初始化推送通道
 */
public class RuoshuiManager {
    public static void initPush() {
        new DnsConfigBuilder(ContractionRecorder.getAppContext(), "YOUR_APP_NAME", "YOUR_APP_SECRET")
                .setDeviceInfo(true)
                .setChannelType(ChannelType.SPDY)
                .build();
    }
}
