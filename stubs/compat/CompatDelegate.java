// Stand-in for AndroidX AppCompat: AppCompatDelegate's default state (read and unused by the app).
package compat;

public class CompatDelegate {
    public static CompatState defaultState;
}
