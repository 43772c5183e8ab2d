/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Writing and reading of the SDP the stand-in exchanges (one BUNDLE transport, DTLS-SRTP, SCTP data channels). */
final class Sdp {
    static final String CRLF = "\r\n";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Sdp() {
    }

    /** ICE credentials and the DTLS fingerprint of one side (a SHA-256 of a fresh key of the configured type). */
    static final class Credentials {
        final String ufrag = random(4);
        final String pwd = random(24);
        final String fingerprint;

        Credentials(String keyAlgorithm) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(keyAlgorithm);
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest(generator.generateKeyPair().getPublic().getEncoded());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                fingerprint = hex.toString();
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        void appendTo(StringBuilder out, String setup) {
            out.append("a=ice-ufrag:").append(ufrag).append(CRLF).append("a=ice-pwd:").append(pwd).append(CRLF)
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append(CRLF)
                    .append("a=setup:").append(setup).append(CRLF);
        }
    }

    /** One media section: its m= line and the lines after it. */
    static final class Section {
        final String mLine;
        final List<String> lines = new ArrayList<>();

        Section(String mLine) {
            this.mLine = mLine;
        }

        String kind() {
            return mLine.substring(2, mLine.indexOf(' '));
        }

        String value(String prefix) {
            for (String line : lines) {
                if (line.startsWith(prefix)) {
                    return line.substring(prefix.length());
                }
            }
            return null;
        }

        String direction() {
            for (String line : lines) {
                if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly")
                        || line.equals("a=inactive")) {
                    return line.substring(2);
                }
            }
            return "sendrecv";
        }
    }

    static List<Section> sections(String sdp) {
        List<Section> sections = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sections.add(new Section(line));
            } else if (!sections.isEmpty() && !line.isEmpty()) {
                sections.get(sections.size() - 1).lines.add(line);
            }
        }
        return sections;
    }

    /** An offer with the given sections: kinds "audio", "video", "application" and their directions. */
    static String offer(Credentials credentials, String streamId, String[] kinds, String[] directions) {
        StringBuilder out = header();
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        for (int i = 0; i < kinds.length; i++) {
            bundle.append(' ').append(i);
        }
        out.append(bundle).append(CRLF).append("a=msid-semantic: WMS ").append(streamId).append(CRLF);
        for (int i = 0; i < kinds.length; i++) {
            switch (kinds[i]) {
                case "audio":
                    out.append("m=audio 9 UDP/TLS/RTP/SAVPF 111").append(CRLF);
                    break;
                case "video":
                    out.append("m=video 9 UDP/TLS/RTP/SAVPF 96 98").append(CRLF);
                    break;
                default:
                    out.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel").append(CRLF);
                    break;
            }
            out.append("c=IN IP4 0.0.0.0").append(CRLF);
            credentials.appendTo(out, "actpass");
            out.append("a=mid:").append(i).append(CRLF);
            if (kinds[i].equals("application")) {
                out.append("a=sctp-port:5000").append(CRLF).append("a=max-message-size:262144").append(CRLF);
                continue;
            }
            out.append("a=").append(directions[i]).append(CRLF).append("a=rtcp-mux").append(CRLF);
            if (directions[i].startsWith("send")) {
                out.append("a=msid:").append(streamId).append(' ').append(kinds[i]).append(i).append(CRLF);
            }
            if (kinds[i].equals("audio")) {
                out.append("a=rtpmap:111 opus/48000/2").append(CRLF)
                        .append("a=fmtp:111 minptime=10;useinbandfec=1").append(CRLF);
            } else {
                out.append("a=rtpmap:96 VP8/90000").append(CRLF).append("a=rtpmap:98 H264/90000").append(CRLF)
                        .append("a=fmtp:98 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=640c1f")
                        .append(CRLF);
            }
        }
        return out.toString();
    }

    /** The answer to an offer: every section accepted, sending only the kinds this side has tracks of. */
    static String answer(String offer, Credentials credentials, Set<String> sendingKinds) {
        StringBuilder out = header();
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("a=group:BUNDLE")) {
                out.append(line).append(CRLF);
            }
        }
        out.append("a=msid-semantic: WMS").append(CRLF);
        for (Section section : sections(offer)) {
            String[] m = section.mLine.split(" ", 4);
            out.append(m[0]).append(" 9 ").append(m[2]).append(' ').append(m.length > 3 ? m[3] : "").append(CRLF)
                    .append("c=IN IP4 0.0.0.0").append(CRLF);
            credentials.appendTo(out, "active");
            // Every rtpmap, fmtp and rtcp-fb line of the offer is copied, so the answer accepts
            // all offered codecs. libwebrtc answers with only the codecs both sides support.
            for (String line : section.lines) {
                if (line.startsWith("a=mid:") || line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:")
                        || line.startsWith("a=rtcp-fb:") || line.startsWith("a=sctp-port:")
                        || line.startsWith("a=max-message-size:") || line.equals("a=rtcp-mux")) {
                    out.append(line).append(CRLF);
                }
            }
            if (!section.kind().equals("application")) {
                out.append("a=").append(answerDirection(section.direction(), sendingKinds.contains(section.kind())))
                        .append(CRLF);
            }
        }
        return out.toString();
    }

    private static String answerDirection(String offered, boolean sending) {
        switch (offered) {
            case "sendrecv":
                return sending ? "sendrecv" : "recvonly";
            case "sendonly":
                return "recvonly";
            case "recvonly":
                return sending ? "sendonly" : "inactive";
            default:
                return "inactive";
        }
    }

    private static StringBuilder header() {
        return new StringBuilder("v=0").append(CRLF)
                .append("o=- ").append(Math.abs(RANDOM.nextLong())).append(" 2 IN IP4 127.0.0.1").append(CRLF)
                .append("s=-").append(CRLF).append("t=0 0").append(CRLF);
    }

    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return out.toString();
    }
}
