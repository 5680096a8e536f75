package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the wristband ("QN-Band"): it answers each command frame with the frames
 * command/WristDataReceiver.parseData decodes, computed from the band's own state.
 */
public class BandStandIn extends StandInDevice {

    public int bleVersion = 0x0102;
    public int firmwareVersion = 0x0203;
    public int battery = 87;
    public int companyCode = 1;
    public int code = 5;

    public BandStandIn(String mac) {
        super("QN-Band", mac);
    }

    @Override
    protected List<Frame> answer(UUID characteristic, byte[] frame) {
        List<Frame> frames = new ArrayList<>();
        if (frame.length >= 2 && frame[0] == 0x02 && frame[1] == 0x01) {
            frames.add(new Frame(NOTIFY_CMD, new byte[]{0x02, 0x01, (byte) bleVersion, (byte) (bleVersion >> 8),
                    (byte) firmwareVersion, (byte) (firmwareVersion >> 8), (byte) companyCode, (byte) battery, (byte) code}));
        }
        return frames;
    }
}
