package models;

/**
 * One onboarding page: OnBoardingScreen fills it and MediaListAdapter (type 1) shows it.
 */
public final class ToneItem {
    public int imageRes;
    public String title;
    public String description;
}
