/*
 * Builds a fixed JSON array text holding one STUN server entry with its URL, username and
 * credential fields.
 */
package app.net;

public class IceServerConfig {

    public static String getIceServersJson() {
        StringBuilder stun = new StringBuilder();
        stun.append("[");
        stun.append("{\"urls\":[\"stun:stun.service.example:53006\"],");
        stun.append("\"credential\":\"<STUN_CREDENTIAL>\",\"username\":\"<STUN_USERNAME>\"}]");

        return stun.toString();
    }

}
