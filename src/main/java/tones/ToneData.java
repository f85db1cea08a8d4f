package tones;

/**
 * The built-in tone slot chosen for each alarm, saved as JSON under "toneFor". -1 is the default
 * sound.
 */
public final class ToneData {
    public int motionTone;
    public int pocketTone;
    public int unplugTone;
    public int fullChargeTone;

    @Override
    public String toString() {
        return "ToneData(motionTone=" + motionTone + ", pocketTone=" + pocketTone + ", unplugTone=" + unplugTone
                + ", fullChargeTone=" + fullChargeTone + ")";
    }
}
