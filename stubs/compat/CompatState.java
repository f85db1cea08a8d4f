// Stand-in for AndroidX AppCompat: the type of AppCompatDelegate's default state.
package compat;

public class CompatState {
}
