package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the WSP smart scale ("QN-Scale"), which is a device and not to be had here. It
 * advertises as a WSP scale (manufacturer data: family 3, screen on) and answers the scale
 * library's frames from its own state: it joins the Wi-Fi it is told of when the password is
 * that network's, keeps the servers it is given, deletes the users it holds that are listed,
 * registers a user under its next free index (or its own, with the right secret), and lets a
 * held user weigh as a visitor with the right secret.
 */
public class ScaleStandIn extends StandInDevice {

    public static final int MAX_USERS = 8;

    /** The networks within reach: name and password. */
    public final Map<String, String> networks = new HashMap<>();
    public String joinedNetwork;
    public String dataUrl, otaUrl, encryption;
    /** The users it holds by index: {secret, height, gender, age}. */
    public final Map<Integer, int[]> users = new TreeMap<>();

    public ScaleStandIn(String mac) {
        super("QN-Scale", mac);
    }

    @Override
    protected byte[] extra() {
        return new byte[]{6, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x03, 0x01, 0x01};
    }

    @Override
    protected List<Frame> answer(UUID characteristic, byte[] f) {
        List<Frame> out = new ArrayList<>();
        if (f.length < 2) {
            return out;
        }
        if (f[0] == 0x20 && f[1] == 0x01) {
            int at = 2;
            String ssid = new String(f, at + 1, f[at] & 0xFF, StandardCharsets.UTF_8);
            at += 1 + (f[at] & 0xFF);
            String pwd = new String(f, at + 1, f[at] & 0xFF, StandardCharsets.UTF_8);
            boolean joins = pwd.equals(networks.get(ssid));
            joinedNetwork = joins ? ssid : null;
            out.add(new Frame(NOTIFY_CMD, BandStandIn.bytes(0x20, 0x01, joins ? 0 : 1)));
        } else if (f[0] == 0x20 && f[1] == 0x02) {
            String[] texts = new String[3];
            for (int i = 0, at = 2; i < 3; i++) {
                texts[i] = new String(f, at + 1, f[at] & 0xFF, StandardCharsets.UTF_8);
                at += 1 + (f[at] & 0xFF);
            }
            dataUrl = texts[0];
            otaUrl = texts[1];
            encryption = texts[2];
            out.add(new Frame(NOTIFY_CMD, BandStandIn.bytes(0x20, 0x02, 0)));
        } else if (f[0] == 0x21 && f[1] == 0x01) {
            for (int i = 0; i < (f[2] & 0xFF); i++) {
                users.remove(f[3 + i] & 0xFF);
            }
            out.add(new Frame(NOTIFY_CMD, BandStandIn.bytes(0x21, 0x01, 1)));
        } else if (f[0] == 0x21 && f[1] == 0x02) {
            int index = f[2] & 0xFF, secret = secret(f);
            int[] held = users.get(index);
            if (held == null || held[0] != secret) {
                index = 0;
                for (int free = 1; free <= MAX_USERS && index == 0; free++) {
                    if (!users.containsKey(free)) {
                        index = free;
                    }
                }
            }
            if (index != 0) {
                users.put(index, new int[]{secret, f[6] & 0xFF, f[7] & 0xFF, f[8] & 0xFF});
            }
            out.add(new Frame(NOTIFY_CMD, BandStandIn.bytes(0x21, 0x02, index != 0 ? 1 : 0, index)));
        } else if (f[0] == 0x21 && f[1] == 0x03) {
            int[] held = users.get(f[2] & 0xFF);
            out.add(new Frame(NOTIFY_CMD, BandStandIn.bytes(0x21, 0x03, held != null && held[0] == secret(f) ? 1 : 0)));
        }
        return out;
    }

    private static int secret(byte[] f) {
        return (f[3] & 0xFF) | (f[4] & 0xFF) << 8 | (f[5] & 0xFF) << 16;
    }
}
