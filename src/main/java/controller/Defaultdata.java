/*
 * Holds static ids and two URL strings that are built once, at class initialization, from cid and
 * pid_game.
 */
package controller;

public class Defaultdata {
	
	public static int cid = 10003;
	public static String score_row = "10";

	public static String pid_game = "894";
	public static String RateUrl = "http://www.publisher.example/wap/index.aspx?Cid=" + cid
			+ "&Appid=" + pid_game;
	public static String defaultUrl = "http://www.publisher.example/wap/index.aspx?Cid=" + cid;

}
