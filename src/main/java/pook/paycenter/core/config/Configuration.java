/*
 * Loads every key and value from the "pook/paycenter/infull.config" properties resource into a
 * static map once, when the class is first initialized, then copies two request URLs out of it
 * into public static fields.
 */
package pook.paycenter.core.config;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import pook.paycenter.util.setting.PropertiesSettings;

public class Configuration {
	
	private static Map<String, String> configuration;	
	static {
		configuration = new Hashtable<String, String>();
		PropertiesSettings setting = new PropertiesSettings("pook/paycenter/infull.config", Configuration.class);
		Iterator<String> keys = setting.listImpl();
		String key;
		while (keys.hasNext()) {
			key = keys.next();
			configuration.put(key, setting.getImpl(key));
		}
	}
	
	public static String infull_request_url = configuration.get("infull.request.url");
	
	public static String apple_infull_request_url = configuration.get("apple.infull.request.url");

}
