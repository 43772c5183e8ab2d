/*
 * Static helpers in nested holder classes that cannot be instantiated. DeviceInfo reads the
 * device's local IPv4 address and Android system properties, and ProxySettings carries one
 * process-wide switch, the only state kept here.
 */
package com.mivevia.streaming;

import android.content.Context;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about this device that the streaming code reads.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    public static final class DeviceInfo {

        private DeviceInfo() {
        }

        /**
         * The first IPv4 address of an active, non-loopback interface; the loopback address when
         * there is none.
         */
        public static InetAddress getLocalAddress(Context context) {
            // The scan stops at the first IPv4 address of the first up, non-loopback interface in
            // enumeration order. IPv6 addresses are skipped, so an interface with only IPv6 yields
            // nothing and the scan moves on to the next interface.
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!ni.isUp() || ni.isLoopback()) {
                        continue;
                    }
                    for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                        if (address instanceof Inet4Address) {
                            return address;
                        }
                    }
                }
            } catch (SocketException e) {
                // A SocketException from listing the interfaces or querying one ends the scan, and
                // the method falls through to the loopback address.
                e.printStackTrace();
            }
            return InetAddress.getLoopbackAddress();
        }

        /**
         * An Android system property (android.os.SystemProperties), or def when it is unset or
         * cannot be read.
         */
        public static String getSystemProperty(String key, String def) {
            try {
                // SystemProperties is hidden from the public SDK, so its static get(key, def) is
                // reached by reflection. Where the class is absent, as on a plain JVM, the catch
                // returns def.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                // The receiver is null because get is static.
                return (String) get.invoke(null, key, def);
            } catch (ReflectiveOperationException e) {
                return def;
            }
        }
    }

    public static final class ProxySettings {

        /**
         * Whether the native proxy of the "proxy" data channel forwards traffic; off unless set.
         */
        public static boolean enabled;

        private ProxySettings() {
        }
    }
}
