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
}
