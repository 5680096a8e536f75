/*
 * The band's state comes from fixed samples, not from sensors: the constructor fills today and two
 * stored days through Day.sample, which varies the data only by how many days ago each falls. So
 * every run reports the same steps, sleep, heart readings and sessions, where a real band records
 * what its wearer does.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the wristband ("QN-Band"), which is a device and not to be had here. It answers
 * each command frame with the frames command/WristDataReceiver.parseData decodes, computed from
 * its own state: versions, battery, address, the user it is bound to, today's and the stored
 * days' health data, the exercise going on, the settings it was given and the update it received.
 * The public fields are that state; the public methods are what its wearer does on it.
 */
public class BandStandIn extends StandInDevice {

    /** Today's code of each kind of day data; the stored days' code is the paired one. */
    public static final int SPORT = 0x04, SLEEP = 0x09, HEART = 0x07, RUNNING = 0x03, WALK = 0x19,
            FITNESS = 0x29, BALL = 0x39, SWIM = 0x49;
    private static final Map<Integer, Integer> HISTORY = Map.of(0x06, SPORT, 0x0A, SLEEP, 0x08, HEART,
            0x05, RUNNING, 0x1A, WALK, 0x2A, FITNESS, 0x3A, BALL, 0x4A, SWIM);

    public int bleVersion = 0x0102;
    public int firmwareVersion = 0x0203;
    public int battery = 87;
    public int companyCode = 1;
    public int code = 5;
    /** The user id the band is bound to; null when free. */
    public String boundUser;
    /** Whether its wearer presses to confirm when a phone asks to bind. */
    public boolean confirmsBind = true;
    /** days.get(0) is today, then the stored days, newest first. */
    public final List<Day> days = new ArrayList<>();
    /** Each setting (05 xx) as last sent: its number and the bytes after it. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public int exerciseStatus;
    public byte[] liveExercise;
    public String ringingCall;
    public long time;
    public int reboots;
    public boolean updateMode;
    /** The firmware image received by the last update, and the packets of it so far. */
    public final ByteArrayOutputStream image = new ByteArrayOutputStream();
    public int updatePackets, receivedPackets;
    private boolean updating;
    private String bindingUser;
    private final Map<Integer, Integer> historyRead = new HashMap<>();

    public BandStandIn(String mac) {
        super("QN-Band", mac);
        for (int ago = 0; ago < 3; ago++) {
            days.add(Day.sample(LocalDate.now().minusDays(ago), ago));
        }
    }

    /** The wearer takes a photo with the camera the phone opened. */
    public void takePhoto() {
        if (on(0x08)) {
            push(new Frame(NOTIFY_CMD, bytes(0x07, 0x01)));
        }
    }

    /** The wearer looks for the phone. */
    public void findPhone() {
        if (on(0x0C)) {
            push(new Frame(NOTIFY_CMD, bytes(0x07, 0x02, 0x00, 0x0F)));
        }
    }

    /** The wearer ends the call ringing on the band. */
    public void hangUp() {
        ringingCall = null;
        push(new Frame(NOTIFY_CMD, bytes(0x06, 0x03, 0x01)));
    }

    /** The wearer starts, pauses or ends an exercise on the band. */
    public void changeExercise(int status) {
        exerciseStatus = status;
        push(new Frame(NOTIFY_CMD, bytes(0x07, status, 0x00)));
    }

    @Override
    protected List<Frame> answer(UUID characteristic, byte[] f) {
        List<Frame> out = new ArrayList<>();
        if (OTA.equals(characteristic)) {
            update(f);
            return out;
        }
        int group = f[0] & 0xFF, order = f.length > 1 ? f[1] & 0xFF : -1;
        Day today = days.get(0);
        switch (group) {
            case 0x02:
                if (order == 0x01) {
                    reply(out, 0x02, 0x01, bleVersion, bleVersion >> 8, firmwareVersion, firmwareVersion >> 8, companyCode, battery, code);
                } else if (order == 0x04) {
                    byte[] frame = new byte[8];
                    frame[0] = 0x02;
                    frame[1] = 0x04;
                    String[] parts = mac.split(":");
                    for (int i = 0; i < 6; i++) {
                        frame[2 + i] = (byte) Integer.parseInt(parts[i], 16);
                    }
                    out.add(new Frame(NOTIFY_CMD, frame));
                } else if (order == 0xA0) {
                    int steps = today.steps(), calories = today.calories(), distance = today.distance(), sleep = today.sleepMinutes();
                    reply(out, 0x02, 0xA0, steps, steps >> 8, steps >> 16, calories, calories >> 8, distance, distance >> 8, distance >> 16,
                            today.activeMinutes, today.activeMinutes >> 8, today.currentHeart(), sleep, sleep >> 8);
                } else if (order == 0xAA) {
                    reply(out, 0x02, 0xAA, 0x55, 0x00, 0x55, 0x55, 0x01, 0x1F);
                }
                break;
            case 0x03:
                time = System.currentTimeMillis();
                reply(out, 0x03, 0x01);
                break;
            case 0x04:
                bind(out, order, f);
                break;
            case 0x05:
                settings.put(order, Arrays.copyOfRange(f, 2, f.length));
                if (order == 0x03) {
                    ringingCall = new String(f, 2, f.length - 2, StandardCharsets.UTF_8).split("\0", -1)[0];
                } else if (order == 0x0E && (f[2] & 0x80) != 0) {
                    boundUser = null;
                }
                reply(out, 0x05, order);
                break;
            case 0x06:
                ringingCall = null;
                reply(out, 0x06, 0x03, 0x01);
                break;
            case 0x07:
                if (f.length >= 17) {
                    liveExercise = f.clone();
                    out.add(new Frame(NOTIFY_CMD, liveExercise.clone()));
                } else {
                    int step = order % 16;
                    boolean valid = order >= 17 && order <= 88 && step >= 1 && step <= 8 && step != 7;
                    if (valid) {
                        exerciseStatus = order;
                    }
                    reply(out, 0x07, order, valid ? 0x00 : 0x01);
                }
                break;
            case 0x08:
                if (order == 0x01) {
                    summary(out);
                } else if (order == 0x02) {
                    reply(out, 0x08, 0x02);
                } else if (HISTORY.containsKey(order)) {
                    int kind = HISTORY.get(order);
                    List<Day> stored = stored(kind);
                    int next = historyRead.merge(kind, 1, Integer::sum) - 1;
                    dayFrames(out, order, kind, next < stored.size() ? stored.get(next) : null);
                } else {
                    dayFrames(out, order, order, today);
                }
                break;
            case 0x09:
                byte[] id = (boundUser == null ? "" : boundUser).getBytes(StandardCharsets.UTF_8);
                byte[] frame = new byte[2 + id.length];
                frame[0] = 0x09;
                frame[1] = 0x01;
                System.arraycopy(id, 0, frame, 2, id.length);
                out.add(new Frame(NOTIFY_CMD, frame));
                break;
            case 0x0A:
                reboots++;
                break;
            case 0x0E:
                if (order == 0x02) {
                    updateMode = true;
                } else if (order == 0x01) {
                    updatePackets = (f[2] & 0xFF) | (f[3] & 0xFF) << 8;
                    receivedPackets = 0;
                    image.reset();
                    updating = true;
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** ff01 tells how far an update is; outside one it holds nothing. */
    @Override
    protected byte[] read(UUID characteristic) {
        return updating ? bytes(0x0E, 0x06, 0x14, receivedPackets, receivedPackets >> 8) : new byte[0];
    }

    private void update(byte[] f) {
        if (!updating || f.length < 2 || f[0] != 0x0E) {
            return;
        }
        if (f[1] == 0x04 && ((f[2] & 0xFF) | (f[3] & 0xFF) << 8) == receivedPackets) {
            image.write(f, 4, f.length - 4);
            receivedPackets++;
        } else if (f[1] == 0x08) {
            int sum = 0;
            for (byte b : image.toByteArray()) {
                sum += b & 0xFF;
            }
            if (receivedPackets == updatePackets && (sum & 0xFFFF) == ((f[2] & 0xFF) | (f[3] & 0xFF) << 8)) {
                firmwareVersion++;
            }
            updating = false;
        }
    }

    private void bind(List<Frame> out, int order, byte[] f) {
        String user = new String(f, 2, f.length - 2, StandardCharsets.UTF_8);
        if (order == 0x01) {
            if (boundUser != null) {
                reply(out, 0x04, 0x03, boundUser.equals(user) ? 0x55 : 0x66);
            } else {
                bindingUser = user;
                reply(out, 0x04, 0x03, 0xAA);
                reply(out, 0x04, 0x05, 0x02);
                if (confirmsBind) {
                    reply(out, 0x04, 0x05, 0x03);
                    reply(out, 0x04, 0x05, 0x01);
                }
            }
        } else if (order == 0x06 && bindingUser != null) {
            boundUser = bindingUser;
            bindingUser = null;
            reply(out, 0x04, 0x06);
        } else if (order == 0x04) {
            reply(out, 0x04, 0x04, bindingUser != null ? 0x01 : 0x00);
            bindingUser = null;
        } else if (order == 0x02) {
            if (boundUser == null || boundUser.equals(user)) {
                boundUser = null;
                reply(out, 0x04, 0x02);
            } else {
                reply(out, 0x04, 0x02, 0x01, 0x00);
            }
        }
    }

    /** 08 01: how many stored days of each kind, and whether today has any. */
    private void summary(List<Frame> out) {
        historyRead.clear();
        Day today = days.get(0);
        reply(out, 0x08, 0x01, stored(WALK).size(), stored(RUNNING).size(), stored(SPORT).size(), stored(SLEEP).size(),
                stored(HEART).size(), stored(FITNESS).size(), stored(BALL).size(), stored(SWIM).size(),
                flag(today.has(WALK)), flag(today.has(RUNNING)), flag(today.has(FITNESS)), flag(today.has(BALL)),
                flag(today.has(SWIM)), flag(today.has(SLEEP)), flag(today.has(HEART)), 0x00);
    }

    private List<Day> stored(int kind) {
        List<Day> stored = new ArrayList<>();
        for (Day day : days.subList(1, days.size())) {
            if (day.has(kind)) {
                stored.add(day);
            }
        }
        return stored;
    }

    /** One day of one kind: its header, totals or zones, details, and the short end frame. */
    private void dayFrames(List<Frame> out, int code, int kind, Day day) {
        int year = day == null ? 0 : day.date.getYear(), month = day == null ? 1 : day.date.getMonthValue(),
                dayOfMonth = day == null ? 1 : day.date.getDayOfMonth();
        if (day != null && kind == SPORT) {
            reply(out, 0x08, code, 0x01, 0, year, year >> 8, month, dayOfMonth, 0, 0, day.interval, 0, 96);
            int[] totals = {day.steps(), day.calories(), day.distance(), day.activeMinutes};
            byte[] frame = new byte[20];
            frame[0] = 0x08;
            frame[1] = (byte) code;
            frame[2] = 0x02;
            for (int i = 0; i < 4; i++) {
                for (int b = 0; b < 4; b++) {
                    frame[4 + i * 4 + b] = (byte) (totals[i] >> (8 * b));
                }
            }
            out.add(new Frame(NOTIFY_DATA, frame));
            int last = 0;
            for (int slot = 0; slot < day.slotSteps.length; slot++) {
                if (day.slotSteps[slot] != 0) {
                    last = slot + 1;
                }
            }
            for (int slot = 0, index = 3; slot < last; slot += 3, index++) {
                ByteArrayOutputStream packet = new ByteArrayOutputStream();
                packet.write(0x08);
                packet.write(code);
                packet.write(index);
                packet.write(0);
                for (int s = slot; s < Math.min(slot + 3, last); s++) {
                    long group = 1L | (long) day.slotSteps[s] << 2 | (long) day.interval / 15 << 14
                            | (long) day.slotCalories[s] << 18 | (long) day.slotDistance[s] << 28;
                    for (int b = 0; b < 5; b++) {
                        packet.write((int) (group >> (8 * b)));
                    }
                }
                out.add(new Frame(NOTIFY_DATA, packet.toByteArray()));
            }
        } else if (day != null && (kind == SLEEP || kind == HEART)) {
            List<int[]> pairs = kind == SLEEP ? day.sleep : day.heart;
            int packets = (pairs.size() + 7) / 8;
            if (kind == SLEEP) {
                int minutes = day.sleepMinutes();
                reply(out, 0x08, code, 0x01, 0, year, year >> 8, month, dayOfMonth, day.sleepEndHour, day.sleepEndMinute,
                        minutes, minutes >> 8, 0, 2 + packets);
            } else {
                reply(out, 0x08, code, 0x01, 0, year, year >> 8, month, dayOfMonth, 0, 0, day.restHeart, 0, 0, 2 + packets);
                reply(out, 0x08, code, 0x02, 0, day.fatBurn, day.aerobicBurn, day.peakBurn, 0, 0, 0);
            }
            for (int p = 0; p < packets; p++) {
                List<int[]> part = pairs.subList(p * 8, Math.min(pairs.size(), p * 8 + 8));
                byte[] packet = new byte[4 + part.size() * 2];
                packet[0] = 0x08;
                packet[1] = (byte) code;
                packet[2] = (byte) (3 + p);
                packet[3] = (byte) (part.size() * 2);
                for (int i = 0; i < part.size(); i++) {
                    packet[4 + 2 * i] = (byte) part.get(i)[0];
                    packet[5 + 2 * i] = (byte) part.get(i)[1];
                }
                out.add(new Frame(NOTIFY_DATA, packet));
            }
        } else {
            List<Session> sessions = day == null ? List.of() : day.sessions.getOrDefault(kind, List.of());
            reply(out, 0x08, code, 0x01, 0, year, year >> 8, month, dayOfMonth, sessions.size());
            for (int i = 0; i < sessions.size(); i++) {
                out.add(new Frame(NOTIFY_DATA, sessions.get(i).frame(code, 3 + i, kind == RUNNING || kind == WALK)));
            }
        }
        reply(out, 0x08, code, 0x02, 0);
    }

    private boolean on(int setting) {
        byte[] value = settings.get(setting);
        return value != null && value.length > 0 && value[0] == 1;
    }

    private static int flag(boolean on) {
        return on ? 1 : 0;
    }

    private static void reply(List<Frame> out, int... values) {
        out.add(new Frame(values[0] == 0x08 ? NOTIFY_DATA : NOTIFY_CMD, bytes(values)));
    }

    static byte[] bytes(int... values) {
        byte[] frame = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            frame[i] = (byte) values[i];
        }
        return frame;
    }

    /** One day of the band's records. */
    public static class Day {
        public final LocalDate date;
        public int interval = 15;
        /** Steps, calories and distance of each 15-minute slot from midnight. */
        public final int[] slotSteps = new int[96], slotCalories = new int[96], slotDistance = new int[96];
        public int activeMinutes;
        /** Sleep ending at this time: stretches of {mode (1 awake, 2 light, 3 deep, 4 active), minutes}. */
        public int sleepEndHour = 7, sleepEndMinute;
        public final List<int[]> sleep = new ArrayList<>();
        /** Heart rate: the resting rate, the minutes in each zone, and readings {seconds since the last, rate}. */
        public int restHeart, fatBurn, aerobicBurn, peakBurn;
        public final List<int[]> heart = new ArrayList<>();
        /** Exercise sessions by kind (RUNNING, WALK, FITNESS, BALL, SWIM). */
        public final Map<Integer, List<Session>> sessions = new HashMap<>();

        public Day(LocalDate date) {
            this.date = date;
        }

        /** A day of walking about, a night's sleep, heart readings and a run; varied by how long ago it was. */
        static Day sample(LocalDate date, int ago) {
            Day day = new Day(date);
            for (int slot = 32; slot < 40; slot++) {
                day.slotSteps[slot] = 100 + 37 * (slot - 32) + 11 * ago;
                day.slotCalories[slot] = 4 + slot % 3;
                day.slotDistance[slot] = 70 + 25 * (slot - 32);
            }
            day.activeMinutes = 95 - 5 * ago;
            day.sleep.add(new int[]{2, 90});
            day.sleep.add(new int[]{3, 120 - 10 * ago});
            day.sleep.add(new int[]{2, 150});
            day.sleep.add(new int[]{1, 15});
            day.restHeart = 62 + ago;
            day.fatBurn = 12;
            day.aerobicBurn = 20;
            day.peakBurn = 3;
            day.heart.add(new int[]{60, 70 + ago});
            day.heart.add(new int[]{60, 88});
            day.heart.add(new int[]{120, 76});
            if (ago != 1) {
                day.sessions.put(RUNNING, new ArrayList<>(List.of(new Session(7, 5, 7, 35, 30, 4200, 5100, 310, 151, 95, 128))));
            }
            if (ago == 1) {
                day.sessions.put(FITNESS, new ArrayList<>(List.of(new Session(18, 0, 18, 45, 45, 0, 0, 260, 140, 80, 110))));
            }
            return day;
        }

        boolean has(int kind) {
            switch (kind) {
                case SPORT:
                    return true;
                case SLEEP:
                    return !sleep.isEmpty();
                case HEART:
                    return !heart.isEmpty();
                default:
                    return !sessions.getOrDefault(kind, List.of()).isEmpty();
            }
        }

        public int steps() {
            return sum(slotSteps);
        }

        public int calories() {
            return sum(slotCalories);
        }

        public int distance() {
            return sum(slotDistance);
        }

        public int sleepMinutes() {
            int minutes = 0;
            for (int[] stretch : sleep) {
                minutes += stretch[1];
            }
            return minutes;
        }

        int currentHeart() {
            return heart.isEmpty() ? 0 : heart.get(heart.size() - 1)[1];
        }

        private static int sum(int[] values) {
            int sum = 0;
            for (int value : values) {
                sum += value;
            }
            return sum;
        }
    }

    /** One exercise session: its times, length in minutes, counts and heart rates. */
    public static class Session {
        public final int startHour, startMinute, endHour, endMinute, minutes, steps, distance, calories, maxHeart, minHeart, avgHeart;

        public Session(int startHour, int startMinute, int endHour, int endMinute, int minutes, int steps, int distance,
                       int calories, int maxHeart, int minHeart, int avgHeart) {
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
            this.minutes = minutes;
            this.steps = steps;
            this.distance = distance;
            this.calories = calories;
            this.maxHeart = maxHeart;
            this.minHeart = minHeart;
            this.avgHeart = avgHeart;
        }

        /** Running and walking sessions pack times and pace in bits; the others use whole bytes. */
        byte[] frame(int code, int index, boolean packed) {
            if (!packed) {
                return bytes(0x08, code, index, 0, startHour, startMinute, endHour, endMinute, minutes, minutes >> 8,
                        maxHeart, calories, calories >> 8, calories >> 16, minHeart, avgHeart);
            }
            int pace = distance == 0 ? 0 : minutes * 60 * 1000 / distance;
            return bytes(0x08, code, index, pace / 60,
                    (pace % 60) << 2 | (startHour & 0x03),
                    (startHour >> 2) << 5 | (startMinute & 0x1F),
                    (startMinute >> 5) << 7 | endHour << 2 | (endMinute & 0x03),
                    (endMinute >> 2) << 4 | (minutes & 0x0F),
                    minutes >> 4, minHeart, avgHeart, steps, steps >> 8,
                    (minutes >> 12) << 4 | (steps >> 16 & 0x0F), distance, distance >> 8, distance >> 16,
                    calories, calories >> 8, maxHeart);
        }
    }
}
