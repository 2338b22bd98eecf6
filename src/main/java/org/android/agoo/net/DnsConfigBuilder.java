package org.android.agoo.net;

import android.content.Context;
import android.os.Build;

import com.umeng.message.proguard.cj;

import java.util.HashMap;

/**
 * 长连接配置构建类.
 * 各个设置都写入AgooConfig的静态字段，通过build()获取AgooConfig对象。
 */
public final class DnsConfigBuilder {

    /**
     * 构建并获取AgooConfig对象
     *
     * @return 返回AgooConfig对象
     */
    public final AgooConfig build() {
        // Settings live in AgooConfig's static fields; nothing is passed to the new object here.
        return new AgooConfig();
    }


    /**
     * Every new builder overwrites the shared static state: it replaces the DNS manager, extras
     * and device info, so hosts and extras added through an earlier builder are dropped.
     */
    public DnsConfigBuilder(Context context, String appName, String appSecret) {
        AgooConfig.context = context;
        AgooConfig.dnsManager = new DnsManager(context);
        AgooConfig.extras = new HashMap<String, String>();
        AgooConfig.deviceInfo = new HashMap<String, String>();
        AgooConfig.enabled = true;
        AgooConfig.appName = appName;
        AgooConfig.appSecret = appSecret;
    }


    /**
     * The constructor already sets enabled to true, so this changes nothing right after
     * construction.
     */
    public final DnsConfigBuilder enable() {
        AgooConfig.enabled = true;
        return this;
    }

    /**
     * 设置请求超时
     * @param milliseconds 毫秒
     * @return 返回this
     */
    public final DnsConfigBuilder setTimeout(long milliseconds) {
        AgooConfig.timeout = milliseconds;
        return this;
    }

    /**
     * 设置缓存时间范围(当前不做处理)
     *
     * @param begin 最小值
     * @param end   最大值
     * @return 返回this
     */
    public final DnsConfigBuilder setTimeRange(long begin, long end) {
        // Both arguments are ignored.
        return this;
    }


    /**
     * 设置AppKey
     *
     * @param appKey AppKey
     * @return 返回this
     */
    public final DnsConfigBuilder setAppKey(String appKey) {
        AgooConfig.appKey = appKey;
        return this;
    }

    /**
     * 添加主机地址
     *
     * @param host 主机地址
     * @param port 端口
     * @return 返回this
     */
    public final DnsConfigBuilder addHost(String host, int port) {
        AgooConfig.dnsManager.addHost(host, port);
        return this;
    }

    /**
     * 添加主机地址
     *
     * @param topHost                域名
     * @param ttl                    时间
     * @return 返回this
     */
    public final DnsConfigBuilder addHostWithTtl(String topHost, long ttl) {
        // Uses the app name and secret given to the constructor.
        AgooConfig.dnsManager.addTtlHost(topHost, AgooConfig.appName, AgooConfig.appSecret, ttl);
        return this;
    }

    /**
     * 添加自定义属性
     *
     * @param key 属性名
     * @param ext 属性值
     * @return 返回this
     */
    public final DnsConfigBuilder putExtra(String key, String ext) {
        // A repeated key replaces the earlier value.
        AgooConfig.extras.put(key, ext);
        return this;
    }

    /**
     * 移除自定义属性
     *
     * @param key 属性名
     * @return 返回this
     */
    public final DnsConfigBuilder removeExtra(String key) {
        AgooConfig.extras.remove(key);
        return this;
    }

    /**
     * 添加主机映射地址
     *
     * @param host        域名主机地址
     * @param destIp      ip
     * @param readTimeout 第三个映射参数
     * @return 返回this
     */
    public final DnsConfigBuilder addHostMapping(String host, String destIp, String readTimeout) {
        AgooConfig.dnsManager.addHostMapping(host, destIp, readTimeout);
        return this;
    }

    /**
     * 设置错误处理 回调
     *
     * @param errorHandler 错误处理回调
     * @return 返回this
     */
    public final DnsConfigBuilder setErrorHandler(ErrorHandler errorHandler) {
        AgooConfig.errorHandler = errorHandler;
        return this;
    }


    /**
     * 设置channel类型
     *
     * @param channelType channel类型
     * @return 返回this
     */
    public final DnsConfigBuilder setChannelType(ChannelType channelType) {
        AgooConfig.channelType = channelType;
        // The DNS manager receives the type too, so both hold the same value.
        AgooConfig.dnsManager.setChannelType(channelType);
        return this;
    }


    /**
     * 设置连接监听
     *
     * @param connectionListener 连接监听
     * @return 返回this
     */
    public final DnsConfigBuilder setConnectionListener(ConnectionListener connectionListener) {
        AgooConfig.connectionListener = connectionListener;
        return this;
    }


    /**
     * 设置状态反馈回调
     *
     * @param stateCallback 状态回调
     * @return 返回this
     */
    public final DnsConfigBuilder setStateCallback(StateCallback stateCallback) {
        AgooConfig.stateCallback = stateCallback;
        return this;
    }

    /**
     * 设置回传设备信息
     *
     * @param needUploadDevice 是否回传设备信息
     * @return 返回this
     */
    public final DnsConfigBuilder setDeviceInfo(boolean needUploadDevice) {
        // Passing false leaves entries put earlier; only a new builder resets the map.
        if (needUploadDevice) {
            AgooConfig.deviceInfo.put("c0", Build.BRAND);
            AgooConfig.deviceInfo.put("c1", Build.MODEL);
            // Relies on the context stored by the constructor.
            AgooConfig.deviceInfo.put("c2", cj.d(AgooConfig.context));
            AgooConfig.deviceInfo.put("c3", cj.e(AgooConfig.context));
            AgooConfig.deviceInfo.put("c4", cj.c(AgooConfig.context));
            AgooConfig.deviceInfo.put("c5", cj.a());
            AgooConfig.deviceInfo.put("c6", cj.f(AgooConfig.context));
        }
        return this;
    }




    /**
     * 开启调试日志
     */
    public final DnsConfigBuilder enableDebug() {
        // The builder has no call that turns debug logging back off.
        AgooConfig.debugEnabled = true;
        return this;
    }

    /**
     * 设置缓存时间(当前不做处理)
     *
     * @param milliseconds 时间(毫秒)
     * @return 返回this
     */
    public final DnsConfigBuilder setCacheTtl(long milliseconds) {
        // The argument is ignored.
        return this;
    }

    /**
     * 设置设备token
     *
     * @param deviceToken 设备token
     * @return 返回this
     */
    public final DnsConfigBuilder setDeviceToken(String deviceToken) {
        AgooConfig.deviceToken = deviceToken;
        return this;
    }


}
