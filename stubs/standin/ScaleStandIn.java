package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the WSP smart scale: it advertises as "QN-Scale" and takes the frames written to it.
 */
public class ScaleStandIn extends StandInDevice {

    public ScaleStandIn(String mac) {
        super("QN-Scale", mac);
    }

    @Override
    protected List<Frame> answer(UUID characteristic, byte[] frame) {
        return new ArrayList<>();
    }
}
