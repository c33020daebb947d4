package demo;

/**
 * The signed-in player, as MainActivity.doLogin1 receives it from the platform SDK.
 */
public class DeviceIdUtil {
	public static String playerId;
	public static String token;
	public static String playerName;
	public static String playerImg;
}
