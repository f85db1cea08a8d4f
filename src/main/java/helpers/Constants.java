package helpers;

public final class Constants {

    public static int status;
}
