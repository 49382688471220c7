// Stand-in for AppChina's app settings.
package com.yyh.sdk;

public class CPInfo {
	public int loginId;
	public String loginKey;
	public String appid;
	public String appkey;
	public int orientation;

	@Override
	public String toString() {
		return "loginId=" + loginId + " loginKey=" + loginKey + " appid=" + appid + " appkey=" + appkey + " orientation=" + orientation;
	}
}
